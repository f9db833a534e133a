/*
 * Reads the remaining fields of one Lottie circle-shape JSON object from a streaming JsonReader
 * and builds a CircleShape from them. Keys are matched by their index in NAMES, unknown keys are
 * skipped, and any of name, position or size that never appears stays null.
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Converts JSON into a {@link CircleShape} object.
 */
class CircleShapeParser {

  private static JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");

  static CircleShape parseCircle(
      JsonReader reader, LottieComposition composition, int count) throws IOException {
    String name = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatablePointValue size = null;
    boolean hidden = false;
    // Direction starts as reversed when count is 3; a d entry later in the object replaces this
    // default.
    boolean reversed = count == 3;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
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
          hidden = reader.nextBoolean();
          break;
        case 4:
          // A d value of 3 means reversed; any other value means not reversed.
          reversed = reader.nextInt() == 3;
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return new CircleShape(name, position, size, reversed, hidden);
  }
}
