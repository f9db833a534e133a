package com.miraro.appdata;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around advice closure whose captured values (the advised object, its arguments and the join
 * point) subclasses read as args.
 */
public abstract class BaseClosure extends AroundClosure {
    /**
     * This is the caller's state array itself, not a copy, so later writes to it show here.
     */
    protected final Object[] args;

    public BaseClosure(Object[] state) {
        super(state);
        this.args = state;
    }
}
