/*
 * Draws a Lottie shape stroke: the base stroke content receives the stroke's cap, join, miter
 * limit, opacity, width and dash settings, and this class adds an animated stroke color and an
 * optional color filter. Both animations are registered on the layer with this object as their
 * update listener. Value callbacks can override the color or install, replace and remove the
 * filter, and draw copies the current color and filter onto the paint before handing off to the
 * base draw.
 */
package com.miraro.appdata;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public class ShapeStrokeContent extends BaseStrokeContent {
  private final BaseLayer layer;
  private final String strokeName;
  private final boolean hidden;
  private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  /**
   * Null until a COLOR_FILTER callback is added, and null again after one is set to null.
   */
  @Nullable private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public ShapeStrokeContent(
      com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
    super(lottieDrawable, layer, stroke.getCapType().toPaintCap(),
        stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(),
        stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(),
        stroke.getDashOffset());
    this.layer = layer;
    this.strokeName = stroke.getName();
    this.hidden = stroke.isHidden();

    colorAnimation = stroke.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }

  @Override public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);

    // Compared by identity, so only the exact LottieProperty constants match; the super call runs
    // first so the base class still handles its own properties.
    if (property == LottieProperty.STROKE_COLOR) {
      colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      if (colorFilterAnimation != null) {
        // The previous filter animation is removed from the layer before a new one is added, so
        // the layer never keeps two.
        layer.removeAnimation(colorFilterAnimation);
      }
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden stroke returns before touching the paint or the canvas.
    if (hidden) {
      return;
    }

    // The cast requires the color animation to be a ColorKeyframeAnimation. Otherwise it throws
    // ClassCastException.
    paint.setColor(((ColorKeyframeAnimation)colorAnimation).getIntValue());

    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override public String getName() {
    return strokeName;
  }
}
