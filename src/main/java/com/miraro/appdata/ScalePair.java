/*
 * Mutable pair of horizontal and vertical scale factors; the default is 1 and 1, meaning no
 * scaling.
 */
package com.miraro.appdata;

public class ScalePair {
    private float scaleX;
    private float scaleY;

    public ScalePair() {
        this(1.0F, 1.0F);
    }

    public ScalePair(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Uses exact float comparison with no tolerance. This is an overload and does not replace
     * Object.equals.
     */
    public boolean equals(float x, float y) {
        return this.scaleX == x && this.scaleY == y;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public void set(float x, float y) {
        this.scaleX = x;
        this.scaleY = y;
    }

    /**
     * Gives text such as 1.0x1.0 for the default pair.
     */
    public String toString() {
        return getScaleX() + "x" + getScaleY();
    }
}
