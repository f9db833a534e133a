package com.miraro.appdata;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the paths that follow it in its group with an animated width, opacity and dash pattern.
 * Paths after an individually-applied trim path are trimmed as one line, across all of them.
 * Subclasses set the paint's colour. Lottie's own base cannot be extended outside its package.
 */
public abstract class BaseStrokeContent implements ContentNode, BaseKeyframeAnimation.AnimationListener {
    private final PathMeasure pm = new PathMeasure();
    private final Path path = new Path();
    private final Path trimPathPath = new Path();
    private final LottieDrawable lottieDrawable;
    private final List<PathGroup> pathGroups = new ArrayList<>();
    private final float[] dashPatternValues;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final BaseKeyframeAnimation<?, Float> widthAnimation;
    private final BaseKeyframeAnimation<?, Integer> opacityAnimation;
    private final List<BaseKeyframeAnimation<?, Float>> dashPatternAnimations;
    @Nullable private final BaseKeyframeAnimation<?, Float> dashPatternOffsetAnimation;

    BaseStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
                      float miterLimit, AnimatableIntegerValue opacity, AnimatableFloatValue width,
                      List<AnimatableFloatValue> dashPattern, @Nullable AnimatableFloatValue offset) {
        this.lottieDrawable = lottieDrawable;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);

        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
        dashPatternAnimations = new ArrayList<>(dashPattern.size());
        dashPatternValues = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            dashPatternAnimations.add(dashPattern.get(i).createAnimation());
        }

        // The layer advances every animation; each change asks the drawable to redraw.
        List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<BaseKeyframeAnimation<?, ?>>(dashPatternAnimations);
        animations.add(opacityAnimation);
        animations.add(widthAnimation);
        if (dashPatternOffsetAnimation != null) {
            animations.add(dashPatternOffsetAnimation);
        }
        for (int i = 0; i < animations.size(); i++) {
            layer.addAnimation(animations.get(i));
            animations.get(i).addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    /**
     * An individually-applied trim path before this stroke trims the paths up to the next such trim
     * after it; each later trim starts a new group. Paths come in reverse order of contentsAfter.
     */
    @Override
    public void setContents(List<ContentNode> contentsBefore, List<ContentNode> contentsAfter) {
        TrimPathContent trimPathBefore = null;
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            ContentNode content = contentsBefore.get(i);
            if (isIndividualTrim(content)) {
                trimPathBefore = (TrimPathContent) content;
            }
        }
        if (trimPathBefore != null) {
            trimPathBefore.addListener(this);
        }

        PathGroup currentGroup = null;
        for (int i = contentsAfter.size() - 1; i >= 0; i--) {
            ContentNode content = contentsAfter.get(i);
            if (isIndividualTrim(content)) {
                if (currentGroup != null) {
                    pathGroups.add(currentGroup);
                }
                currentGroup = new PathGroup((TrimPathContent) content);
                ((TrimPathContent) content).addListener(this);
            } else if (content instanceof Content) {
                if (currentGroup == null) {
                    currentGroup = new PathGroup(trimPathBefore);
                }
                currentGroup.paths.add((Content) content);
            }
        }
        if (currentGroup != null) {
            pathGroups.add(currentGroup);
        }
    }

    private static boolean isIndividualTrim(ContentNode content) {
        return content instanceof TrimPathContent
                && ((TrimPathContent) content).getType() == ShapeTrimPath.Type.INDIVIDUALLY;
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (Utils.hasZeroScaleAxis(parentMatrix)) {
            return;
        }
        // Opacity is 0..100 and scales the parent's alpha.
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        paint.setStrokeWidth(widthAnimation.getValue() * Utils.getScale(parentMatrix));
        if (paint.getStrokeWidth() <= 0) {
            // Android draws a hairline for width 0, so nothing is drawn instead.
            return;
        }
        applyDashPatternIfNeeded(parentMatrix);

        for (int i = 0; i < pathGroups.size(); i++) {
            PathGroup pathGroup = pathGroups.get(i);
            if (pathGroup.trimPath != null) {
                applyTrimPath(canvas, pathGroup, parentMatrix);
            } else {
                path.reset();
                for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
                    path.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
                }
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Draws the part of the group's paths, taken end to end as one line, that lies between the
     * trim's start and end (plus its offset); a part past the end wraps round to the beginning.
     */
    private void applyTrimPath(Canvas canvas, PathGroup pathGroup, Matrix parentMatrix) {
        path.reset();
        for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
            path.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
        }
        pm.setPath(path, false);
        float totalLength = pm.getLength();
        while (pm.nextContour()) {
            totalLength += pm.getLength();
        }
        TrimPathContent trim = pathGroup.trimPath;
        float offsetLength = totalLength * trim.getOffset().getValue() / 360f;
        float startLength = totalLength * trim.getStart().getValue() / 100f + offsetLength;
        float endLength = totalLength * trim.getEnd().getValue() / 100f + offsetLength;

        float currentLength = 0;
        for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
            trimPathPath.set(pathGroup.paths.get(j).getPath());
            trimPathPath.transform(parentMatrix);
            pm.setPath(trimPathPath, false);
            float length = pm.getLength();
            if (endLength > totalLength && endLength - totalLength < currentLength + length
                    && currentLength < endLength - totalLength) {
                // The wrapped-round part of the trim covers (part of) this path.
                float startValue = startLength > totalLength ? (startLength - totalLength) / length : 0;
                float endValue = Math.min((endLength - totalLength) / length, 1);
                Utils.applyTrimPathIfNeeded(trimPathPath, startValue, endValue, 0);
                canvas.drawPath(trimPathPath, paint);
            } else if (currentLength + length < startLength || currentLength > endLength) {
                // This path lies wholly outside the trim.
            } else if (currentLength + length <= endLength && startLength < currentLength) {
                canvas.drawPath(trimPathPath, paint);
            } else {
                float startValue = startLength < currentLength ? 0 : (startLength - currentLength) / length;
                float endValue = endLength > currentLength + length ? 1f : (endLength - currentLength) / length;
                Utils.applyTrimPathIfNeeded(trimPathPath, startValue, endValue, 0);
                canvas.drawPath(trimPathPath, paint);
            }
            currentLength += length;
        }
    }

    private void applyDashPatternIfNeeded(Matrix parentMatrix) {
        if (dashPatternAnimations.isEmpty()) {
            return;
        }
        float scale = Utils.getScale(parentMatrix);
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            // Dashes under 1 and gaps under 0.1 would make the number of sections grow without
            // bound, so they are raised to those minimums.
            float min = i % 2 == 0 ? 1f : 0.1f;
            dashPatternValues[i] = Math.max(dashPatternAnimations.get(i).getValue(), min) * scale;
        }
        float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
        paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }

    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

    /** Paths stroked together, trimmed as one line when the group has a trim. */
    private static final class PathGroup {
        private final List<Content> paths = new ArrayList<>();
        @Nullable private final TrimPathContent trimPath;

        private PathGroup(@Nullable TrimPathContent trimPath) {
            this.trimPath = trimPath;
        }
    }
}
