package com.miraro.appdata;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.Collections;

/**
 * Reads a gradient fill ("gf") from the fields of an object the caller has opened and will close.
 */
class GradientFillParser {
    /**
     * The index order here is the case order of the switch below; change both together.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");
    /** "p" (the number of colour stops) comes before "k" (the stops) in the gradient object. */
    private static final JsonReader.Options GRADIENT_NAMES = JsonReader.Options.of("p", "k");

    static GradientFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableGradientColorValue color = null;
        AnimatableIntegerValue opacity = null;
        GradientType gradientType = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        Path.FillType fillType = Path.FillType.WINDING;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = parseGradientColor(reader, composition);
                    break;
                case 2:
                    opacity = ModelValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    // A "t" of 1 is linear and any other value is radial. Without "t", the type
                    // stays null.
                    gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = ModelValueParser.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = ModelValueParser.parsePoint(reader, composition);
                    break;
                case 6:
                    // An "r" of 1 is winding and any other value is even-odd. Without "r", the
                    // fill stays winding.
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                // Unknown names are skipped along with their value, so the reader stays in step
                // with the object.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // As for strokes, a missing "o" means fully opaque.
        if (opacity == null) {
            // A single keyframe of 100, full opacity on the 0 to 100 scale.
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new GradientFill(name, gradientType, fillType, color, opacity, startPoint, endPoint, null, null, hidden);
    }

    /** Reads the gradient object {"p": stop count, "k": stops}; also used for gradient strokes. */
    static AnimatableGradientColorValue parseGradientColor(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatableGradientColorValue color = null;
        // Stays -1 until "p" is read. "k" must follow "p" for the stop count to reach the stop
        // parser.
        int points = -1;
        // Unlike parse, this method opens and closes the gradient object itself.
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(GRADIENT_NAMES)) {
                case 0:
                    points = reader.nextInt();
                    break;
                case 1:
                    color = ModelValueParser.parseGradientColor(reader, composition, points);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return color;
    }
}
