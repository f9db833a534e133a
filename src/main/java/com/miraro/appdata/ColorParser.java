/*
 * Reads a color from JSON as three or four numbers, optionally wrapped in an array, and returns a
 * packed ARGB int. The reader must be positioned at the array or at the first number. A single
 * shared INSTANCE is used because the parser holds no state.
 */
package com.miraro.appdata;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements ValueParser<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    private ColorParser() {
    }

    @Override
    public Integer parse(JsonReader jsonReader, float scale) throws IOException {
        boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        double nextDouble = jsonReader.nextDouble();
        double nextDouble2 = jsonReader.nextDouble();
        double nextDouble3 = jsonReader.nextDouble();
        // Alpha is optional and defaults to fully opaque
        double nextDouble4;
        if (jsonReader.peek() == JsonReader.Token.NUMBER) {
            nextDouble4 = jsonReader.nextDouble();
        } else {
            nextDouble4 = 1.0d;
        }
        if (isArray) {
            jsonReader.endArray();
        }
        // RGB counts as normalized only when all three parts are at most 1. In that case each part
        // is scaled to 0–255, so [1, 0.5, 0] gives 255, 127.5, 0.
        if (nextDouble <= 1.0d && nextDouble2 <= 1.0d && nextDouble3 <= 1.0d) {
            nextDouble *= 255.0d;
            nextDouble2 *= 255.0d;
            nextDouble3 *= 255.0d;
            if (nextDouble4 <= 1.0d) {
                nextDouble4 *= 255.0d;
            }
        }
        // The casts truncate, so 127.5 becomes 127.
        return Integer.valueOf(Color.argb((int) nextDouble4, (int) nextDouble, (int) nextDouble2, (int) nextDouble3));
    }
}
