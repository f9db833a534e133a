package com.miraro.appdata;

/**
 * The tables DrawableCache builds its drawables from, indexed by id within each thousand: shapes
 * (fill colour, stroke colour, corner radius), gradients (gradient type, colours, gradient radius,
 * bounds left/top/right/bottom) and selectors (the ids of the normal, pressed, focused and disabled
 * drawables). The pay control's own tables are not in this app and nothing asks DrawableCache for
 * a drawable, so the tables are empty.
 */
final class DrawableDefinitions {
    /**
     * Index i of shapeColors, shapeStrokes and shapeRadii describes one shape; the gradient arrays
     * line up the same way.
     */
    static final int[] shapeColors = {};
    static final int[] shapeStrokes = {};
    static final float[] shapeRadii = {};

    static final int[] gradientTypes = {};
    static final int[][] gradientColors = {};
    static final float[] gradientRadii = {};
    static final int[][] gradientBounds = {};

    static final int[][] selectorItems = {};

    private DrawableDefinitions() {
    }
}
