/*
 * Singleton parser that reads a point from a Lottie JSON stream and scales both coordinates.
 * Arrays and objects are handed to JsonValueParser.parsePoint. A bare number starts a pair read
 * from consecutive numbers.
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFValueParser implements ValueParser<PointF> {

    public static final PointFValueParser INSTANCE = new PointFValueParser();

    private PointFValueParser() { }

    @Override public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return JsonValueParser.parsePoint(reader, scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            return JsonValueParser.parsePoint(reader, scale);
        } else if (token == JsonReader.Token.NUMBER) {
            // Reads two consecutive numbers as x and y, each multiplied by scale; for example, 3
            // and 4 with scale 2 give (6, 8).
            PointF point = new PointF(((float) reader.nextDouble()) * scale,
                    ((float) reader.nextDouble()) * scale);
            // Any values left at this nesting level are skipped.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            // Any other token, such as a string or a null, is rejected.
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }
}
