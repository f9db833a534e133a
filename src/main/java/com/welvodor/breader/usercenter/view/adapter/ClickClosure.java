/*
 * Wraps a captured listener, view and join point so the click advice can later run the listener's
 * icon handling through invokeHandleIcon.
 */
package com.welvodor.breader.usercenter.view.adapter;

import android.view.View;

import com.miraro.appdata.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class ClickClosure extends BaseClosure {

    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 2 must hold the listener, view and join point in that order.
        IconClickListener.invokeHandleIcon((IconClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
