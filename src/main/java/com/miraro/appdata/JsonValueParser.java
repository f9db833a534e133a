/*
 * Static helpers that read colors, points, point lists and floats from a Lottie moshi JsonReader
 * and scale point coordinates by a factor the caller gives. parsePoint chooses a layout by peeking
 * at the next token: bare numbers inside an array that is already open, a nested array, or an
 * object with x and y keys. parsePointList opens the outer array and each inner array itself, so
 * an inner [x, y] reaches parseNumberPoint. Extra array elements are skipped so the reader ends up
 * past the whole value.
 */
package com.miraro.appdata;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class JsonValueParser {
    /**
     * selectName returns 0 for x and 1 for y, and the switch in parseObjectPoint relies on that
     * order.
     */
    private static final JsonReader.Options XY_NAMES = JsonReader.Options.of("x", "y");

    @ColorInt
    static int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Reads [r, g, b] in 0..1; any further values are skipped and alpha is always 255.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        // Fractions are truncated by the int cast, so [1, 0.5, 0] becomes argb(255, 255, 127, 0).
        return Color.argb(255, r, g, b);
    }

    private static PointF parseNumberPoint(JsonReader reader, float scale) throws IOException {
        // The values are read from an array the caller has already opened.
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        // The closing bracket is left for the caller, as parsePointList does with its own
        // endArray.
        return new PointF(x * scale, y * scale);
    }

    private static PointF parseObjectPoint(JsonReader reader, float scale) throws IOException {
        reader.beginObject();
        // A missing x or y key stays 0 before scaling.
        float x = 0f;
        float y = 0f;
        while (reader.hasNext()) {
            switch (reader.selectName(XY_NAMES)) {
                case 0 :
                    // parseFloat accepts either a number or the first element of an array.
                    x = parseFloat(reader);
                    break;
                case 1 :
                    y = parseFloat(reader);
                    break;
                default:
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new PointF(x * scale, y * scale);
    }

    static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case NUMBER:
                return parseNumberPoint(reader, scale);
            case BEGIN_ARRAY:
                return parseArrayPoint(reader, scale);
            case BEGIN_OBJECT:
                return parseObjectPoint(reader, scale);
            default:
                // Strings, booleans, nulls and any other token kinds are rejected.
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    static List<PointF> parsePointList(JsonReader reader, float scale) throws IOException {
        List<PointF> list = new ArrayList<>();

        reader.beginArray();
        // The loop stops at the first token that is not an inner array. For example, [[1, 2], [3,
        // 4]] with scale 2 gives (2, 4) and (6, 8).
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            list.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return list;
    }

    static float parseFloat(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                // Only the first element of the array is kept, so [0.7, 9] yields 0.7.
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    private static PointF parseArrayPoint(JsonReader reader, float scale) throws IOException {
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();

        // Skipping until END_ARRAY discards any third or later element, just as the hasNext loops
        // do elsewhere.
        while (reader.peek() != JsonReader.Token.END_ARRAY) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);
    }
}
