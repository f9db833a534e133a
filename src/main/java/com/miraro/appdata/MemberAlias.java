/*
 * Runtime-retained annotation for fields and methods. It records a primary name in value and
 * optional extra names in alternate, which default to an empty array.
 */
package com.miraro.appdata;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface MemberAlias {
    String value();

    String[] alternate() default {};
}
