/*
 * Animates a point along the path stored in each keyframe, giving the point that lies at the
 * keyframe's progress fraction of the path's length, unless a value callback supplies one.
 */
package com.miraro.appdata;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class PathKeyframeAnimation extends ChainedSource<PointF> {

  /**
   * This one point is returned from most calls, so a caller that keeps a result must copy it
   * before the next call.
   */
  private final PointF point = new PointF();
  private final float[] pathPoint = new float[2];

  private PathMeasure pathMeasure;
  private PathKeyframe pathKeyframe;

  public PathKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
    super(keyframes);
    pathMeasure = new PathMeasure();
  }

  @Override
  public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    // Every keyframe given to this animation must be a PathKeyframe, or this cast throws.
    PathKeyframe pathKeyframe = (PathKeyframe) keyframe;

    Path path = pathKeyframe.getPath();
    if (path == null) {
      return keyframe.startValue;
    }
    if (this.valueCallback != null) {
      // A non-null value from the callback overrides the path position; a null value falls through
      // to path sampling.
      PointF value = this.valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress, getProgress());
      if (value != null) {
        return value;
      }
    }
    // The PathMeasure is reset only when the keyframe changes, so repeated frames within one
    // keyframe reuse its measured path.
    if (this.pathKeyframe != pathKeyframe) {
      pathMeasure.setPath(path, false);
      this.pathKeyframe = pathKeyframe;
    }
    // Progress is a fraction of the path's length: a length of 200 at progress 0.25 samples the
    // point 50 units along.
    pathMeasure.getPosTan(pathMeasure.getLength() * keyframeProgress, pathPoint, null);
    point.set(pathPoint[0], pathPoint[1]);
    return point;
  }
}
