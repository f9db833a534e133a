/*
 * Wraps a deferred user-center click: run ignores its own argument, unpacks the inherited args
 * array as listener, view and join point, and passes them to UserCenterClickListener.handleClick.
 */
package com.welvodor.breader.usercenter.view;

import android.view.View;

import com.miraro.appdata.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class ClickClosure extends BaseClosure {

    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.args;
        UserCenterClickListener.handleClick((UserCenterClickListener) args2[0], (View) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
