package com.welvodor.breader.bookstore.view.adapter;

import android.view.View;

import com.miraro.appdata.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class VideoDetailClickAdviceRunner extends BaseClosure {
    public VideoDetailClickAdviceRunner(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Stored state: clicked listener, clicked view and the join point of the click
        Object[] state = this.state;
        // The casts rely on that order in the state array. Any other order throws
        // ClassCastException.
        VideoDetailAdapter.BookInfoClickListener.handleBookInfoClick((VideoDetailAdapter.BookInfoClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
