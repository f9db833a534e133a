/*
 * Holds the start, end and offset animations of a trim-path shape and relays their changes. The
 * constructor creates the three animations from the ShapeTrimPath, registers them on the layer so
 * the layer drives them, and subscribes this object to each; every update is then forwarded to the
 * listeners added through addListener.
 */
package com.miraro.appdata;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements ContentNode, BaseKeyframeAnimation.AnimationListener {

    /**
     * Kept in insertion order with no duplicate check, so a listener added twice is notified twice
     * per change.
     */
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    private final String name;
    private final boolean hidden;
    private final ShapeTrimPath.Type type;
    private final BaseKeyframeAnimation<?, Float> start;
    private final BaseKeyframeAnimation<?, Float> end;
    private final BaseKeyframeAnimation<?, Float> offset;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        this.name = trimPath.getName();
        this.hidden = trimPath.isHidden();
        this.type = trimPath.getType();
        this.start = trimPath.getStart().createAnimation();
        this.end = trimPath.getEnd().createAnimation();
        this.offset = trimPath.getOffset().createAnimation();

        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);

        // Subscribing to all three means a change in any one of start, end or offset triggers
        // onValueChanged.
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }


    public BaseKeyframeAnimation<?, Float> getEnd() {
        return end;
    }

    @Override
    public String getName() {
        return name;
    }

    public BaseKeyframeAnimation<?, Float> getOffset() {
        return offset;
    }

    public BaseKeyframeAnimation<?, Float> getStart() {
        return start;
    }

    ShapeTrimPath.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Ignores the neighbouring contents; the trim values reach other objects through the getters
     * and addListener.
     */
    @Override
    public void setContents(List<ContentNode> contentsBefore, List<ContentNode> contentsAfter) {

    }
}
