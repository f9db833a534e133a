/*
 * Parses a scale written as two numbers, optionally wrapped in an array, into a ScalePair of
 * factors. A single shared INSTANCE is used, since the constructor is private.
 */
package com.miraro.appdata;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ScaleXYParser implements ValueParser<ScalePair> {
  public static final ScaleXYParser INSTANCE = new ScaleXYParser();
  private ScaleXYParser() {}

  public ScalePair parse(JsonReader jsonReader, float scale) throws IOException {
    boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      jsonReader.beginArray();
    }

    float x = (float) jsonReader.nextDouble();
    float y = (float) jsonReader.nextDouble();

    // Any value after the second, such as a z scale, is skipped before the array closes.
    while (jsonReader.hasNext()) {
      jsonReader.skipValue();
    }

    if (isArray) {
      jsonReader.endArray();
    }

    // Percent values become factors and are then multiplied by scale: [50, 200] with scale 1 gives
    // (0.5, 2.0).
    return new ScalePair(x / 100 * scale, y / 100 * scale);
  }
}
