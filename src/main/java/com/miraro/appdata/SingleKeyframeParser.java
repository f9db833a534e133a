/*
 * Reads one keyframe from a JSON stream. This is either an animated keyframe object with start
 * frame, values, easing control points, hold flag and path tangents, or a single static value.
 * Easing curves become path interpolators cached by a hash of their clamped control points. The
 * cache holds them through weak references, so identical curves share one interpolator while it is
 * still reachable. The cache is created lazily and accessed under the class lock.
 */
package com.miraro.appdata;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;

class SingleKeyframeParser {
    /**
     * A name's position in this list is the case number that selectName returns in
     * parseKeyframeBody: 0 for t through 7 for ti.
     */
    static JsonReader.Options JSON_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    /**
     * Maps a control-point hash to a weakly held interpolator. Entries can be cleared by garbage
     * collection and are then rebuilt on the next lookup.
     */
    private static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;


    static <T> Keyframe<T> parseKeyframe(JsonReader reader, LottieComposition composition, float scaleDpi, ValueParser<T> valueFactory, boolean animated) throws IOException {
        if (animated) {
            return parseKeyframeBody(composition, reader, scaleDpi, valueFactory);
        } else {
            return parseStaticValue(reader, scaleDpi, valueFactory);
        }
    }

    private static SparseArrayCompat<WeakReference<Interpolator>> getInterpolatorCache() {
        if (interpolatorCache == null) {
            interpolatorCache = new SparseArrayCompat<>();
        }
        return interpolatorCache;
    }

    @Nullable
    private static WeakReference<Interpolator> getCachedInterpolator(int hash) {
        synchronized (SingleKeyframeParser.class) {
            return getInterpolatorCache().get(hash);
        }
    }

    private static void putCachedInterpolator(int hash, WeakReference<Interpolator> interpolator) {
        synchronized (SingleKeyframeParser.class) {
            // Reads the field directly without lazy creation, so it relies on
            // getCachedInterpolator having created the cache first. parseKeyframeBody always calls
            // that before this.
            interpolatorCache.put(hash, interpolator);
        }
    }

    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static final float MAX_CP_VALUE = 100f;


    private static <T> Keyframe<T> parseKeyframeBody(LottieComposition composition, JsonReader reader, float scaleDpi, ValueParser<T> valueFactory) throws IOException {
        PointF cp1 = null;
        PointF cp2 = null;
        float startFrame = 0;
        Interpolator interpolator = null;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF pathCp1 = null;
        PointF pathCp2 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // Names not in JSON_NAMES fall to the default case and their values are skipped.
            switch (reader.selectName(JSON_NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueFactory.parse(reader, scaleDpi);
                    break;
                case 2:
                    endValue = valueFactory.parse(reader, scaleDpi);
                    break;
                case 3:
                    cp1 = JsonValueParser.parsePoint(reader, scaleDpi);
                    break;
                case 4:
                    cp2 = JsonValueParser.parsePoint(reader, scaleDpi);
                    break;
                case 5:
                    // Only the value 1 turns hold on.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = JsonValueParser.parsePoint(reader, scaleDpi);
                    break;
                case 7:
                    pathCp2 = JsonValueParser.parsePoint(reader, scaleDpi);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // A hold keyframe keeps its start value through to the end with a linear interpolator. Any
        // parsed end value or control points are ignored.
        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else {
            if (cp1 != null && cp2 != null) {
                // x is clamped to plus or minus scaleDpi and y to plus or minus 100 before
                // hashing. So out-of-range curves share a cache entry with their clamped form.
                cp1.x = MiscUtils.clamp(cp1.x, -scaleDpi, scaleDpi);
                cp1.y = MiscUtils.clamp(cp1.y, -MAX_CP_VALUE, MAX_CP_VALUE);

                cp2.x = MiscUtils.clamp(cp2.x, -scaleDpi, scaleDpi);
                cp2.y = MiscUtils.clamp(cp2.y, -MAX_CP_VALUE, MAX_CP_VALUE);
                int hash = Utils.hashFor(cp1.x, cp1.y, cp2.x, cp2.y);
                WeakReference<Interpolator> interpolatorRef = getCachedInterpolator(hash);
                if (interpolatorRef != null) {
                    interpolator = interpolatorRef.get();
                }
                // The interpolator is rebuilt when nothing is cached or when the weak reference
                // has been cleared.
                if (interpolatorRef == null || interpolator == null) {
                    // After the clamp, dividing by scaleDpi puts x in the range -1 to 1. For
                    // example, with scaleDpi 2, cp1 (1.0, 0.5) becomes (0.5, 0.25). This happens
                    // after hashing, so the cache key uses the undivided values.
                    cp1.x = cp1.x / scaleDpi;
                    cp1.y = cp1.y / scaleDpi;
                    cp2.x = cp2.x / scaleDpi;
                    cp2.y = cp2.y / scaleDpi;
                    try {
                        interpolator = PathInterpolatorCompat.create(cp1.x, cp1.y, cp2.x, cp2.y);
                    } catch (IllegalArgumentException e) {
                        // On the loop-back error, cp1.x is capped at 1 and cp2.x is raised to at
                        // least 0, and creation is tried again. Any other error falls back to a
                        // linear interpolator.
                        if (e.getMessage().equals("The Path cannot loop back on itself.")) {
                            interpolator = PathInterpolatorCompat.create(Math.min(cp1.x, 1f), cp1.y, Math.max(cp2.x, 0f), cp2.y);

                        } else {
                            interpolator = new LinearInterpolator();
                        }
                    }
                    try {
                        // Whatever interpolator was built, including a fallback, is what gets
                        // cached for this hash.
                        putCachedInterpolator(hash, new WeakReference<>(interpolator));
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // Caching is best effort; the interpolator is still used.
                    }
                }
            } else {
                // A keyframe missing either control point gets linear easing.
                interpolator = LINEAR_INTERPOLATOR;
            }
        }
        // The end frame is passed as null, and the path tangents are attached afterward.
        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }


    private static <T> Keyframe<T> parseStaticValue(JsonReader reader, float scaleDpi, ValueParser<T> valueFactory) throws IOException {
        // A static value becomes a keyframe built from that one value. No frame, interpolator or
        // other fields are read.
        T value = valueFactory.parse(reader, scaleDpi);
        return new Keyframe<>(value);
    }
}
