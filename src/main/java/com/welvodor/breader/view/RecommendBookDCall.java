/*
 * Holds a call's arguments so that run can pass them to PlanCBookListener.goReadAspect as
 * listener, recommended book and AspectJ join point, returning null.
 */
package com.welvodor.breader.view;

import com.miraro.appdata.BaseClosure;
import com.welvodor.breader.commonlib.model.RecommendBookResult;

import org.aspectj.lang.JoinPoint;

public class RecommendBookDCall extends BaseClosure {
    public RecommendBookDCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads this.args rather than the run parameter; a shorter array or wrong types fail at
        // the casts.
        NewUserRecommendBookActivity.PlanCBookListener.goReadAspect(
                (NewUserRecommendBookActivity.PlanCBookListener) this.args[0],
                (RecommendBookResult.RecommendBook) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
