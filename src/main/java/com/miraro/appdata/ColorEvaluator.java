package com.miraro.appdata;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 *
 */
public class ColorEvaluator {

    private static float toLinear(float a){
        // sRGB to linear light. Inputs at or below 0.04045 use the straight segment instead of the
        // power curve.
        float b =(a <= 0.04045F) ? a / 12.92F : (float)Math.pow((a + 0.055F) / 1.055F, 2.400000095367432D);
        return b;
    }
    private static float toSrgb(float a){
        float b = (a <= 0.00313080F)? a*12.92F : (float)(1.0549999475479126D*Math.pow(a,0.4166666567325592D)-0.054999999701976776D) ;
        return b;
    }

    /**
     * This function returns the calculated in-between value for a color
     * interpolation between two endpoints. Requires application-specific knowledge
     * of how to split the endpoints into alpha, red, green, and blue components.
     *
     * @param fraction the fraction from the starting to the ending values
     * @param startValue the starting value.
     * @param endValue   the ending value.
     * @return the calculated in-between value.
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        // Equal endpoints are returned as is, so no rounding drift comes from the round trip.
        if (startValue == endValue)return startValue;
        // Alpha is read as a plain 0..1 fraction and is never passed through the sRGB curve.
        float startA = ((startValue >> 24) & 0xff) / 255.0f;
        float startR = toLinear(((startValue >> 16) & 0xff) / 255.0f);
        float startG = toLinear(((startValue >>  8) & 0xff) / 255.0f);
        float startB = toLinear(( startValue        & 0xff) / 255.0f);

        // convert from sRGB to linear
        float endA = ((endValue >> 24) & 0xff) / 255.0f;
        float endR = toLinear(((endValue >> 16) & 0xff) / 255.0f);
        float endG = toLinear(((endValue >>  8) & 0xff) / 255.0f);
        float endB = toLinear(( endValue        & 0xff) / 255.0f);

        // compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        // Fraction is not clamped. Outside 0..1 a rounded channel can leave 0..255 and spill into
        // the next byte of the packed int.
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        r = toSrgb(r) * 255.0f;
        g = toSrgb(g) * 255.0f;
        b = toSrgb(b) * 255.0f;

        // Mixing in linear space brightens midpoints. Black to white at 0.5 gives linear 0.5, then
        // sRGB about 0.735, which packs as 188 rather than 128.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
