/*
 * Reads one rectangle shape's name, position, size, corner roundedness and hidden flag from a
 * Lottie JSON reader into a RectangleShape. It neither opens nor closes an object, so the caller
 * must already be inside the shape object and must close it after the loop stops at the first
 * point where hasNext is false.
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class RectangleShapeParser {

    /**
     * The indices 0 to 4 match the switch cases in parseRectangle, so the order of the names
     * matters.
     */
    private static JsonReader.Options PROPERTY_NAMES =
            JsonReader.Options.of("nm", "p", "s", "r", "hd");

    static RectangleShape parseRectangle(JsonReader reader, LottieComposition composition)
            throws IOException {
        // Any property missing from the JSON stays null (hidden stays false) and is passed to the
        // constructor as it is.
        String name = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatablePointValue size = null;
        AnimatableFloatValue roundedness = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = ModelValueParser.parseSplitPath(reader, composition);
                    break;
                case 2:
                    size = ModelValueParser.parsePoint(reader, composition);
                    break;
                case 3:
                    roundedness = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                // Any other key has its value skipped so that later known properties are still
                // read.
                default:
                    reader.skipValue();
            }
        }

        return new RectangleShape(name, position, size, roundedness, hidden);
    }

}
