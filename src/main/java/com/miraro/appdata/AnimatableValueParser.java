/*
 * Static helpers that read one animatable property from a JsonReader and wrap the parsed keyframe
 * list in the matching Animatable value type. Each helper picks a ValueParser and a scale, and
 * both private helpers pass them with the composition to KeyframesParser.parse. Points, shapes and
 * floats by default get Utils.dpScale() as scale; colors, text documents, integers, scale pairs
 * and gradients always get 1.0f.
 */
package com.miraro.appdata;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

public class AnimatableValueParser {
    /**
     * Colors use the shared ColorParser instance and no scaling.
     */
    static AnimatableColorValue parseColor(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        return new AnimatableColorValue(parseKeyframes(jsonReader, composition, ColorParser.INSTANCE));
    }

    static AnimatableTextFrame parseDocumentData(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        return new AnimatableTextFrame(parseKeyframes(jsonReader, composition, DocumentDataParser.INSTANCE));
    }

    static AnimatableIntegerValue parseInteger(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(parseKeyframes(jsonReader, composition, IntegerParser.INSTANCE));
    }

    static AnimatablePointValue parsePoint(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        // Point positions are dp-scaled, unlike the scale pairs parsed just below.
        return new AnimatablePointValue(parseScaledKeyframes(jsonReader, Utils.dpScale(), composition, PointFParser.INSTANCE));
    }

    static AnimatableScaleValue parseScale(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        // Scale pairs take the unscaled path, so ScalePairParser receives 1.0f.
        return new AnimatableScaleValue(parseKeyframes(jsonReader, composition, ScalePairParser.INSTANCE));
    }

    static AnimatableShapeValue parseShapeData(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        // Shape data also gets dpScale, which reaches ShapeDataParser as scale.
        return new AnimatableShapeValue(parseScaledKeyframes(jsonReader, Utils.dpScale(), composition, ShapeDataParser.INSTANCE));
    }

    public static AnimatableFloatValue parseFloat(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        // Defaults isDp to true, so a plain float property is scaled by Utils.dpScale().
        return parseFloat(jsonReader, composition, true);
    }

    static AnimatableGradientColorValue parseGradientColor(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition, int colorCount) throws IOException {
        // A new GradientColorParser per call, since it holds colorCount, unlike the shared INSTANCE
        // parsers.
        return new AnimatableGradientColorValue(parseKeyframes(jsonReader, composition, new GradientColorParser(colorCount)));
    }

    public static AnimatableFloatValue parseFloat(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition, boolean isDp) throws IOException {
        // With isDp false the scale is 1.0f, the same factor the unscaled helpers pass.
        return new AnimatableFloatValue(parseScaledKeyframes(jsonReader, isDp ? Utils.dpScale() : 1.0f, composition, FloatValueParser.INSTANCE));
    }

    @Nullable
    private static <T> List<Keyframe<T>> parseKeyframes(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition, ValueParser<T> valueParser) throws IOException {
        // A fixed scale of 1.0f goes to KeyframesParser with the given per-value parser.
        return KeyframesParser.parse(jsonReader, composition, 1.0f, valueParser);
    }

    @Nullable
    private static <T> List<Keyframe<T>> parseScaledKeyframes(JsonReader jsonReader, float scale, com.airbnb.lottie.LottieComposition composition, ValueParser<T> valueParser) throws IOException {
        // Same as parseKeyframes but with the caller's scale. Either result may be null and
        // goes to the wrapper constructors unchecked.
        return KeyframesParser.parse(jsonReader, composition, scale, valueParser);
    }
}
