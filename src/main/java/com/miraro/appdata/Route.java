/*
 * Annotation that marks a type with a route path plus an optional name, group, extras and
 * priority. It is kept in class files but is not visible through reflection at runtime.
 */
package com.miraro.appdata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Route {

    /**
     * 路由地址，必填。
     */
    String path();

    /**
     * 路由名
     */
    String name() default "undefined";

    /**
     * 分组
     *
     * @see Route#path()
     */
    String group() default "";

    /**
     * 额外参数
     */
    int extras() default Integer.MIN_VALUE;

    /**
     * 路由优先级
     */
    int priority() default -1;
}
