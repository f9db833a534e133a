/*
 * Math and path helpers for animation: clamping, range tests, linear interpolation, floor modulo,
 * building an Android Path from shape curve data, and adding a matching key path to a list.
 * getPathFromData uses a shared static point, so calls to it must not run at the same time.
 */
package com.miraro.appdata;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class MiscUtils {
    /**
     * Scratch point reused by getPathFromData to track the current pen position. It is shared by
     * all calls and has no locking.
     */
    private static PointF tempPoint = new PointF();

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static int clamp(int x, int min, int max) {
        // If min is greater than max, the result is always min, because max is applied last. For
        // example, clamp(5, 10, 3) gives 10.
        return Math.max(min, Math.min(max, x));
    }

    public static float clamp(float x, float min, float max) {
        return Math.max(min, Math.min(max, x));
    }

    public static double clamp(double x, double min, double max) {
        return Math.max(min, Math.min(max, x));
    }

    /**
     * Both bounds are inclusive.
     */
    public static boolean contains(float value, float min, float max) {
        return (value >= min) && (value <= max);
    }

    // Integer division rounded toward negative infinity
    private static int floorDiv(int x, int y) {
        int i = x / y;
        // Java division truncates toward zero. When the signs differ and there is a remainder, one
        // is subtracted. For example, -7/2 gives -3, the remainder is nonzero and the signs
        // differ, so the result is -4.
        if (((x ^ y) < 0) && (i * y != x)) {
            i -= 1;
        }
        return i;
    }

    static int floorMod(float x, float y) {
        // Both arguments are truncated to int first. For example, floorMod(-7.5f, 2f) uses -7 and
        // 2, giving -7 - 2*(-4) = 1. A y that truncates to zero throws ArithmeticException.
        return floorModInt((int) x, (int) y);
    }

    private static int floorModInt(int x, int y) {
        return x - y * floorDiv(x, y);
    }

    public static void getPathFromData(ShapeData shapeData, Path path) {
        path.reset();
        tempPoint.set(shapeData.getInitialPoint().x, shapeData.getInitialPoint().y);
        path.moveTo(tempPoint.x, tempPoint.y);
        int k = 0;
        while (k < shapeData.getCurves().size()) {
            CubicCurveData s = shapeData.getCurves().get(k);
            PointF p1 = s.getControlPoint1();
            PointF p2 = s.getControlPoint2();
            PointF p3 = s.getVertex();
            // A segment whose first control point equals the current point and whose second
            // control point equals the vertex is a straight line, so it is drawn with lineTo
            // instead of cubicTo.
            if (p1.equals(tempPoint) && p2.equals(p3)) {
                path.lineTo(p3.x, p3.y);
            } else {
                path.cubicTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
            }
            // The vertex becomes the current point for the next segment's straight-line test.
            tempPoint.set(p3.x, p3.y);
            k += 1;
        }
        if (shapeData.isClosed()) path.close();
    }

    public static float lerp(float start, float end, @FloatRange(from = 0.0, to = 1.0) float progress) {
        return start + progress * (end - start);
    }

    public static double lerp(double start, double end, @FloatRange(from = 0.0, to = 1.0) double progress) {
        return start + progress * (end - start);
    }

    public static int lerp(int start, int end, @FloatRange(from = 0.0, to = 1.0) float progress) {
        // The result is truncated toward zero: lerp(0, 3, 0.5f) computes 1.5 and returns 1.
        return (int) (start + progress * (end - start));
    }

    public static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath, KeyPathElementContent content) {
        // The content's path is added only when the name fully resolves at this depth. Otherwise
        // the accumulator is left unchanged.
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
        }
    }
}
