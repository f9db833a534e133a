package com.miraro.appdata;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.parser.AnimatableTransformParser;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a repeater ("rp") from the fields of an object the caller has opened and will close: the
 * number of copies, their offset and the transform applied once more for each copy.
 */
class ShapeRepeaterParser {
    /**
     * Each name's index in this list is its case number in the switch below, so the two must stay
     * in the same order.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "o", "tr", "hd");

    static Repeater parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableFloatValue copies = null;
        AnimatableFloatValue offset = null;
        AnimatableTransform transform = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // false: the values are plain numbers, not scaled by screen density.
                    copies = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    offset = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    // The transform is a nested object that the library parser reads whole.
                    transform = AnimatableTransformParser.parse(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                // The name and its value must both be skipped to keep the reader on the next
                // field.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // Any field absent from the JSON is passed on as null; hidden defaults to false.
        return new Repeater(name, copies, offset, transform, hidden);
    }
}
