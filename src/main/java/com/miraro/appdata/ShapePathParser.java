/*
 * Reads the fields of a path shape whose object is already open and whose type key was already
 * consumed, building a ShapePath from its name, index, shape data and hidden flag.
 */
package com.miraro.appdata;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapePathParser {
  static JsonReader.Options propertyNames = JsonReader.Options.of("nm", "ind", "ks", "hd");

  static ShapePath parseShapePath(JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    int matchName = 0;
    AnimatableShapeValue shapes = null;
    boolean hidden = false;

    // Unlisted keys are skipped and absent keys keep the defaults null, 0, null and false; the
    // object is left open for the caller to close.
    while (reader.hasNext()) {
      switch (reader.selectName(propertyNames)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          matchName = reader.nextInt();
          break;
        case 2:
          shapes = ModelValueParser.parseShapeData(reader, composition);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    return new ShapePath(name, matchName, shapes, hidden);
  }
}
