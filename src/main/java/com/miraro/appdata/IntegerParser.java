package com.miraro.appdata;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a float value, scales it and rounds the result to an integer.
 */
public class IntegerParser implements ValueParser<Integer>
{
    public static final IntegerParser INSTANCE = new IntegerParser();

    private IntegerParser()
    {
    }

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException
    {
        // Example: a value of 2.6 with scale 2 gives 5.2, which rounds to 5.
        return java.lang.Math.round(JsonValueParser.parseFloat(reader) * scale);
    }
}
