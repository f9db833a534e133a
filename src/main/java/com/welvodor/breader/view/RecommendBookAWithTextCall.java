/*
 * Holds a call's arguments so that run can pass them to NoviceBookListener.addBookAspect as
 * listener, recommended book, text view and AspectJ join point, returning null.
 */
package com.welvodor.breader.view;

import android.widget.TextView;

import com.miraro.appdata.BaseClosure;
import com.welvodor.breader.commonlib.model.RecommendBookResult;

import org.aspectj.lang.JoinPoint;

public class RecommendBookAWithTextCall extends BaseClosure {
    public RecommendBookAWithTextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the four elements of this.args in fixed order and ignores the run parameter; wrong
        // types throw ClassCastException.
        NewUserRecommendBookActivity.NoviceBookListener.addBookAspect(
                (NewUserRecommendBookActivity.NoviceBookListener) this.args[0],
                (RecommendBookResult.RecommendBook) this.args[1],
                (TextView) this.args[2],
                (JoinPoint) this.args[3]
        );
        return null;
    }
}
