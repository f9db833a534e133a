/*
 * Parses one shape item from Lottie animation JSON by reading its "ty" key and handing the rest of
 * the object to the parser for that type. parseShapeItem opens the object, the chosen sub-parser
 * reads the fields after "ty", and this method then drains what is left and closes the object. An
 * unknown type yields null after a logged warning.
 */
package com.miraro.appdata;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.AnimatableTransformParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;

import java.io.IOException;

class ShapeParser {
  private static JsonReader.Options typeNames = JsonReader.Options.of("ty", "d");

  @Nullable static ContentModel parseShapeItem(
      JsonReader reader, LottieComposition composition) throws IOException {
    ContentModel shape = null;

    reader.beginObject();

    String ty = null;
    int d = 2;

    // The scan stops as soon as "ty" is read, leaving the remaining fields for the type-specific
    // parser, so only a "d" that comes before "ty" is captured. For example {"d":3,"ty":"el"}
    // passes d=3, while {"ty":"el","d":3} passes the default 2.
    findType:
    while (reader.hasNext()) {
      switch (reader.selectName(typeNames)) {
        case 0:
          ty = reader.nextString();
          break findType;
        case 1:
          d = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    // Without a type key the item cannot be dispatched, so no shape is produced.
    if (ty == null) {
      return null;
    }

    switch (ty) {
      case "gr":
        shape = ShapeGroupParser.parseShapeGroup(reader, composition);
        break;
      case "st":
        shape = ShapeStrokeParser.parse(reader, composition);
        break;
      case "gs":
        shape = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        shape = ShapeFillParser.parse(reader, composition);
        break;
      case "gf":
        shape = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        shape = AnimatableTransformParser.parse(reader, composition);
        break;
      case "sh":
        shape = ShapePathParser.parseShapePath(reader, composition);
        break;
      case "el":
        // "el" is handed to CircleShapeParser together with d.
        shape = CircleShapeParser.parseCircle(reader, composition, d);
        break;
      case "rc":
        shape = RectangleShapeParser.parseRectangle(reader, composition);
        break;
      case "tm":
        shape = ShapeTrimPathParser.parse(reader, composition);
        break;
      case "sr":
        shape = PolystarShapeParser.parse(reader, composition);
        break;
      case "mm":
        shape = MergePathsParser.parse(reader);
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        shape = ShapeRepeaterParser.parse(reader, composition);
        break;
      default:
        Logger.warning("Unknown shape type " + ty);
    }

    // Drains fields the sub-parser did not consume, including every field after an unknown type,
    // so endObject can close the item.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();

    return shape;
  }
}
