package com.miraro.appdata;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

/**
 * A position keyframe that moves along a curve: the path from its start to its end point through
 * the keyframe's control points (none when both points are the same).
 */
public class PathKeyframe extends Keyframe<PointF> {
    @Nullable
    private Path path;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        // The control points are copied before createPath, because the path is built from them.
        pathCp1 = keyframe.pathCp1;
        pathCp2 = keyframe.pathCp2;
        createPath();
    }

    public void createPath() {
        // The point comparison uses PointF's float equals. Equal points give no path.
        boolean equals = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        // With a null end point no path is built either, and getPath stays null.
        if (endValue != null && !equals) {
            path = createPath(startValue, endValue, pathCp1, pathCp2);
        }
    }

    /** Null when the keyframe stays in place. */
    @Nullable
    Path getPath() {
        return path;
    }

    private static Path createPath(PointF start, PointF end, @Nullable PointF cp1, @Nullable PointF cp2) {
        Path path = new Path();
        path.moveTo(start.x, start.y);
        // Control points are offsets, cp1 from the start and cp2 from the end. With both of zero
        // length the path is a straight line.
        if (cp1 != null && cp2 != null && (cp1.length() != 0 || cp2.length() != 0)) {
            // Example: start (0,0) with cp1 (10,0) puts the first control point at (10,0).
            path.cubicTo(start.x + cp1.x, start.y + cp1.y, end.x + cp2.x, end.y + cp2.y, end.x, end.y);
        } else {
            path.lineTo(end.x, end.y);
        }
        return path;
    }
}
