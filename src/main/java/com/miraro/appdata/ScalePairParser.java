package com.miraro.appdata;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a scale given in percent ([sx, sy] or bare numbers) as factors: [50, 200] gives 0.5 x 2.
 */
public class ScalePairParser implements ValueParser<ScalePair> {
    public static final ScalePairParser INSTANCE = new ScalePairParser();

    private ScalePairParser() {
    }

    @Override
    public ScalePair parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float sx = (float) reader.nextDouble();
        float sy = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        return new ScalePair(sx / 100f * scale, sy / 100f * scale);
    }
}
