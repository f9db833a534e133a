package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.AnimatablePathValueParser;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;

/**
 * Reads animatable properties into Lottie's own animatable types, the ones Lottie's content models
 * (ShapeStroke, ShapeFill, RectangleShape ...) take. Lottie keeps its parser for these to its own
 * package, so the keyframes are read here by the parsers beside this one.
 */
class ModelValueParser {
    private static final JsonReader.Options POSITION_NAMES = JsonReader.Options.of("k", "x", "y");

    static AnimatableColorValue parseColor(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableColorValue(KeyframesParser.parse(reader, composition, 1f, ColorParser.INSTANCE));
    }

    static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(KeyframesParser.parse(reader, composition, 1f, IntegerParser.INSTANCE));
    }

    /** Points are read with the dpScale factor. */
    static AnimatablePointValue parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatablePointValue(KeyframesParser.parse(reader, composition, Utils.dpScale(), PointFParser.INSTANCE));
    }

    static AnimatableShapeValue parseShapeData(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableShapeValue(KeyframesParser.parse(reader, composition, Utils.dpScale(), ShapeDataParser.INSTANCE));
    }

    /** points is the number of colour stops the gradient holds. */
    static AnimatableGradientColorValue parseGradientColor(JsonReader reader, LottieComposition composition, int points) throws IOException {
        return new AnimatableGradientColorValue(KeyframesParser.parse(reader, composition, 1f, new GradientColorParser(points)));
    }

    /**
     * Reads a position object in the forms PositionKeyframeParser takes: "k" gives a combined point
     * (and wins), "x"/"y" separate axes; an axis given as an expression is skipped with a warning.
     */
    static AnimatableValue<PointF, PointF> parseSplitPath(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatablePathValue pathValue = null;
        AnimatableFloatValue xValue = null;
        AnimatableFloatValue yValue = null;
        boolean hasExpressions = false;

        reader.beginObject();
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            int index = reader.selectName(POSITION_NAMES);
            if (index == 0) {
                pathValue = AnimatablePathValueParser.parse(reader, composition);
            } else if (index == 1 || index == 2) {
                if (reader.peek() == JsonReader.Token.STRING) {
                    reader.skipValue();
                    hasExpressions = true;
                } else if (index == 1) {
                    xValue = AnimatableValueParser.parseFloat(reader, composition);
                } else {
                    yValue = AnimatableValueParser.parseFloat(reader, composition);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();

        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        return pathValue != null ? pathValue : new AnimatableSplitDimensionPathValue(xValue, yValue);
    }
}
