package com.miraro.appdata;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.GlideAnimationFactory;
import com.bumptech.glide.request.animation.NoAnimation;

/**
 * Builds animations that run an {@link Animation} on the target's view, only for the first
 * resource of a request that did not come from the memory cache (Glide 3's ViewAnimationFactory,
 * here so CrossFadeFactory can hand it its own animation factory).
 */
public class ViewAnimationFactory<R> implements GlideAnimationFactory<R> {
    private final ViewAnimation.AnimationFactory animationFactory;

    public ViewAnimationFactory(final Animation animation) {
        this(new ViewAnimation.AnimationFactory() {
            @Override
            public Animation build() {
                return animation;
            }
        });
    }

    public ViewAnimationFactory(final Context context, final int animationId) {
        this(new ViewAnimation.AnimationFactory() {
            @Override
            public Animation build() {
                // Every build loads a new Animation from the resource.
                return AnimationUtils.loadAnimation(context, animationId);
            }
        });
    }

    /**
     * Package-private so that code in the same package can pass its own factory.
     */
    ViewAnimationFactory(ViewAnimation.AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public GlideAnimation<R> build(boolean isFromMemoryCache, boolean isFirstResource) {
        // A memory-cache hit, or any resource after the first (such as the full image after a
        // thumbnail), is shown without animation. Only the first resource from elsewhere animates.
        if (isFromMemoryCache || !isFirstResource) {
            return NoAnimation.get();
        }
        return new ViewAnimation<R>(animationFactory);
    }
}
