/*
 * Holds a call's arguments so that run can pass them to NoviceBookListener.coverClickAspect as
 * listener, recommended book and AspectJ join point, returning null.
 */
package com.welvodor.breader.view;

import com.miraro.appdata.BaseClosure;
import com.welvodor.breader.commonlib.model.RecommendBookResult;

import org.aspectj.lang.JoinPoint;

public class RecommendBookACall extends BaseClosure {
    public RecommendBookACall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads this.args, not the run parameter, so the constructor's array decides what is
        // passed on.
        NewUserRecommendBookActivity.NoviceBookListener.coverClickAspect(
                (NewUserRecommendBookActivity.NoviceBookListener) this.args[0],
                (RecommendBookResult.RecommendBook) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
