/*
 * Holds a call's arguments so that run can pass them to NewUserRecommendBookActivity.onClickAspect
 * as activity, clicked view and AspectJ join point.
 */
package com.welvodor.breader.view;

import android.view.View;

import com.miraro.appdata.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class NewUserRecommendBookActivityCall extends BaseClosure {
    public NewUserRecommendBookActivityCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads this.args, not the run parameter; wrong element types or order throw
        // ClassCastException.
        NewUserRecommendBookActivity.onClickAspect(
                (NewUserRecommendBookActivity) this.args[0],
                (View) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
