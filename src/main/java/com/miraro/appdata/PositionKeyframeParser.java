/*
 * Parses Lottie position properties from JSON into animatable point values. parsePosition reads an
 * object that holds either a combined point under "k" or separate "x" and "y" floats, and it skips
 * string values with a composition warning. parse turns one "k" value into a keyframe list: an
 * array is read as keyframes with end frames filled in, and anything else becomes a single static
 * point scaled by AppCommonUtils.dpScale().
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PositionKeyframeParser {

    /**
     * The option indices 0, 1 and 2 match the switch cases in parsePosition, so reordering the
     * names changes which branch runs.
     */
    private static JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("k", "x", "y");

    static AnimatableValue<PointF, PointF> parsePosition(JsonReader reader, LottieComposition composition)
            throws IOException {
        AnimatablePathValue pointValue = null;
        AnimatableFloatValue xValue = null;
        AnimatableFloatValue yValue = null;

        // Set when "x" or "y" holds a string, which is skipped rather than parsed.
        boolean hasExpressions = false;

        reader.beginObject();
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    pointValue = parse(reader, composition);
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        xValue = AnimatableValueParser.parseFloat(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        yValue = AnimatableValueParser.parseFloat(reader, composition);
                    }
                    break;
                default:
                    // An unmatched key selects the default case, which skips both the name and its
                    // value so the loop can move to the next property.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // "k" takes priority, so any parsed x or y values are discarded; if none of the keys
        // appear, the split value is built from two nulls.
        if (pointValue != null) {
            return pointValue;
        } else {
            return new AnimatableSplitDimensionPathValue(xValue, yValue);
        }
    }

    public static AnimatablePathValue parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();

        // An array is read element by element through PathKeyframeParser, and setEndFrames then
        // runs over the whole list; any other token is read as one point.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(PathKeyframeParser.parse(reader, composition));
            }
            reader.endArray();
            KeyframesParser.setEndFrames(keyframes);
        } else {
            keyframes.add(new Keyframe<>(JsonValueParser.parsePoint(reader, AppCommonUtils.dpScale())));
        }

        return new AnimatablePathValue(keyframes);
    }

}
