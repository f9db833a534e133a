package com.miraro.appdata;

import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Starts an {@link Animation} on the target's view when a resource is set; the target still sets
 * the resource itself.
 */
public class ViewAnimation<R> implements GlideAnimation<R> {

    /** Builds a fresh Animation for each use. */
    public interface AnimationFactory {
        Animation build();
    }

    private final AnimationFactory animationFactory;

    ViewAnimation(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public boolean animate(R current, ViewAdapter adapter) {
        // A target without a view gets no animation.
        View view = adapter.getView();
        if (view != null) {
            // Stops any animation still running on the view, so the new one starts from its
            // beginning.
            view.clearAnimation();
            view.startAnimation(animationFactory.build());
        }
        // False tells Glide this call did not set the resource, so the target sets it itself.
        return false;
    }
}
