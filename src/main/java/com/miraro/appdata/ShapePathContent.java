/*
 * Turns a Lottie shape's animated path into an Android Path and caches the result until the
 * keyframe animation or a linked trim path reports a change. Here dirty marks the cached path as
 * current: getPath rebuilds only when it is false, and onValueChanged clears it and asks the
 * drawable to redraw.
 */
package com.miraro.appdata;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class ShapePathContent implements com.miraro.appdata.Content, BaseKeyframeAnimation.AnimationListener {
    private final Path path = new Path();
    private final String name;
    private final LottieDrawable drawable;
    private final BaseKeyframeAnimation<?, Path> animation;
    private boolean dirty;
    private TrimPathList trimPaths = new TrimPathList();
    private final boolean hidden;

    /**
     * Adds the shape's keyframe animation to the layer and subscribes to its updates, so each new
     * path value clears the cache.
     */
    public ShapePathContent(LottieDrawable drawable, BaseLayer layer, ShapePath shape) {
        this.name = shape.getName();
        this.hidden = shape.isHidden();
        this.drawable = drawable;
        this.animation = shape.getShapePath().createAnimation();
        layer.addAnimation(this.animation);
        this.animation.addUpdateListener(this);
    }

    private void invalidatePath() {
        this.dirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        if (this.dirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, which is cached like any other.
        if (this.hidden) {
            this.dirty = true;
            return this.path;
        }
        this.path.set(this.animation.getValue());
        // Even-odd fill is set first, and the trim paths gathered in setContents then trim this
        // copy, leaving the animation's value untouched.
        this.path.setFillType(Path.FillType.EVEN_ODD);
        this.trimPaths.apply(this.path);
        this.dirty = true;
        return this.path;
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public void setContents(List<com.miraro.appdata.ContentNode> contentsBefore, List<com.miraro.appdata.ContentNode> list) {
        // Only earlier contents that are simultaneous trim paths are taken. This object also
        // listens to each of them, so a trim change invalidates the cached path.
        for (int i = 0; i < contentsBefore.size(); i++) {
            com.miraro.appdata.ContentNode content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    this.trimPaths.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }
}
