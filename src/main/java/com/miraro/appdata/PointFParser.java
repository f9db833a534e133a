/*
 * Picks how to read a scaled point from the next JSON token, and throws for any token that cannot
 * start one.
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a point ([x, y], {"x":..,"y":..} or two bare numbers) scaled to pixels.
 */
public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.BEGIN_ARRAY || token == JsonReader.Token.BEGIN_OBJECT) {
            return JsonValueParser.parsePoint(reader, scale);
        }
        if (token == JsonReader.Token.NUMBER) {
            // Two consecutive numbers are read as x then y, each multiplied by scale; e.g. 10, 20
            // with scale 2 gives (20, 40). Any values after them in the enclosing container are
            // skipped.
            PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        }
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
}
