package com.miraro.appdata;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a solid fill ("fl") from the fields of an object the caller has opened and will close.
 */
class ShapeFillParser {
    /**
     * Each name's index in this list is its case number in the switch below, so the two must stay
     * in the same order.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    static ShapeFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        // An absent field keeps its default: no name, no color or opacity (null), not enabled, not
        // hidden.
        boolean fillEnabled = false;
        // "r" is 1 for the non-zero winding rule, anything else for even-odd.
        int fillTypeInt = 1;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = ModelValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    opacity = ModelValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillTypeInt = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                // The name and its value must both be skipped to keep the reader on the next
                // field.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        Path.FillType fillType = fillTypeInt == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
        // A color or opacity missing from the JSON is passed on as null.
        return new ShapeFill(name, fillEnabled, fillType, color, opacity, hidden);
    }
}
