/*
 * Builds one path animation and one opacity animation for each Lottie Mask and keeps them in lists
 * parallel to the mask list, so index i in every list refers to the same mask.
 */
package com.miraro.appdata;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimationHolder {
    private final List<Mask> masks;
    private final List<BaseKeyframeAnimation<ShapeData, Path>> maskAnimations;
    private final List<BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;

    /**
     * The masks list is stored by reference; the animation lists are filled in mask order, so an
     * empty list gives empty animation lists.
     */
    public MaskAnimationHolder(List<Mask> masks) {
        this.masks = masks;
        maskAnimations = new ArrayList<>(masks.size());
        opacityAnimations = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            maskAnimations.add(masks.get(i).getMaskPath().createAnimation());
            opacityAnimations.add(masks.get(i).getOpacity().createAnimation());
        }
    }


    /**
     * Each getter returns the live internal list, so changes made by callers affect this holder.
     */
    public List<BaseKeyframeAnimation<ShapeData, Path>> getMaskAnimations() {
        return maskAnimations;
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getOpacityAnimations() {
        return opacityAnimations;
    }

}
