/*
 * Reads one Lottie font JSON object into a Font, taking family, name, style and ascent and
 * skipping any other field.
 */
package com.miraro.appdata;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class FontParser {
    private static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");

    static Font parse(JsonReader reader) throws IOException {
        String family = null;
        String name = null;
        String style = null;
        float ascent = 0f;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the index within FIELD_NAMES, so cases 0 to 3 must keep that
            // order. Unmatched names come back as -1 and fall to default.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    family = reader.nextString();
                    break;
                case 1:
                    name = reader.nextString();
                    break;
                case 2:
                    style = reader.nextString();
                    break;
                case 3:
                    ascent = (float) reader.nextDouble();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Fields absent from the object stay null, and ascent stays 0.
        return new Font(family, name, style, ascent);
    }
}
