package com.miraro.appdata;

import com.bumptech.glide.request.animation.DrawableCrossFadeViewAnimation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.GlideAnimationFactory;
import com.bumptech.glide.request.animation.NoAnimation;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * A factory class that produces a transition that supports cross fades for {@link
 * android.graphics.drawable.Drawable}s.
 *
 * @param <T>
 *          The type of {@link android.graphics.drawable.Drawable} built by this factory.
 */
public class CrossFadeFactory<T extends Drawable> implements GlideAnimationFactory<T> {
  /**
   * Fade length in milliseconds, used when no duration is given.
   */
  private static final int DEFAULT_DURATION_MS = 300;

  private final ViewAnimationFactory<T> animationFactory;
  private final int duration;

  /**
   * Built lazily on first use, then reused for every later build() call with the same flags.
   */
  private DrawableCrossFadeViewAnimation<T> crossFadeCache;
  private DrawableCrossFadeViewAnimation<T> noCrossFadeCache;

  /**
   * Creates a factory that uses the default fade duration of
   * {@link #DEFAULT_DURATION_MS}.
   */
  public CrossFadeFactory() {
    this(DEFAULT_DURATION_MS);
  }

  /**
   * Creates a factory that uses the given duration.
   *
   * @param durationMillis The duration of the animation.
   */
  public CrossFadeFactory(int durationMillis) {
    this(new ViewAnimationFactory<T>(new FadeAnimationFactory(durationMillis)), durationMillis);
  }

  /**
   * Creates a factory with the given layout animation resource and transition default transition
   * duration constant.
   *
   * @param context The application context.
   * @param defaultAnimationId Any animation layout xml resource.
   * @param defaultDuration The default duration.
   */
  public CrossFadeFactory(Context context, int defaultAnimationId, int defaultDuration) {
    this(new ViewAnimationFactory<T>(context, defaultAnimationId), defaultDuration);
  }

  /**
   * Create a factory with the given {@link android.view.animation.Animation} and default
   * duration constant.
   *
   * @param animation The animation to build a transition
   * @param defaultDuration The default duration.
   */
  public CrossFadeFactory(Animation animation, int defaultDuration) {
    this(new ViewAnimationFactory<T>(animation), defaultDuration);
  }

  /**
   * All public constructors end here. It is package-private so the animation factory can be
   * supplied directly.
   */
  CrossFadeFactory(ViewAnimationFactory<T> animationFactory, int duration) {
    this.animationFactory = animationFactory;
    this.duration = duration;
  }

  /**
   * The wrapped animation is always built as not the first resource. Only the memory-cache flag
   * differs from noCrossFadeTransition.
   */
  private GlideAnimation<T> crossFadeTransition() {
    if (crossFadeCache == null) {
      GlideAnimation<T> wrapped = animationFactory.build(
          false /*isFirstResource*/, true /*isFromMemoryCache*/);
      crossFadeCache = new DrawableCrossFadeViewAnimation<T>(wrapped, duration);
    }
    return crossFadeCache;
  }

  private GlideAnimation<T> noCrossFadeTransition() {
    if (noCrossFadeCache == null) {
      GlideAnimation<T> wrapped = animationFactory.build(
          false /*isFirstResource*/, false /*isFromMemoryCache*/);
      noCrossFadeCache = new DrawableCrossFadeViewAnimation<T>(wrapped, duration);
    }
    return noCrossFadeCache;
  }

  /**
   * The first resource gets no transition at all. Otherwise the memory-cache flag picks which of
   * the two cached transitions is returned.
   */
  @Override
  public GlideAnimation<T> build(boolean isFirstResource, boolean isFromMemoryCache) {
    if (isFirstResource) {
      return NoAnimation.get();
    } else if (isFromMemoryCache) {
      return crossFadeTransition();
    } else {
      return noCrossFadeTransition();
    }
  }

  private static class FadeAnimationFactory implements ViewAnimation.AnimationFactory {
    private final int duration;

    FadeAnimationFactory(int duration) {
      this.duration = duration;
    }

    @Override
    public Animation build() {
      // Fades the view from fully transparent to fully opaque over the given duration.
      AlphaAnimation animation = new AlphaAnimation(0f, 1f);
      animation.setDuration(duration);
      return animation;
    }
  }
}
