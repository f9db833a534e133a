/*
 * Parses a Lottie layer transform from JSON into an AnimatableTransform. parse reads each known
 * key through a matching value parser. It then drops any property still at its identity value to
 * null, using the isDefault helpers. The transform may arrive as its own object or as bare names
 * inside an object the caller has already opened.
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

public class AnimatableTransformParser {
  /**
   * The order of these keys fixes the index that selectName returns, and each index is a case in
   * parse: 0 for "a" through 9 for "sa". Reordering the list would send keys to the wrong parser.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");

  /**
   * This is the only key looked for inside the anchor object; any other key there is skipped.
   */
  private static JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("k");

  public static AnimatableTransform parse(JsonReader jsonReader, LottieComposition composition) throws IOException {
    AnimatableFloatValue rotation = null;
    AnimatablePathValue anchorPoint = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableScaleValue scale = null;
    AnimatableFloatValue skew = null;
    AnimatableFloatValue skewAngle = null;
    AnimatableIntegerValue opacity = null;
    AnimatableFloatValue startOpacity = null;
    AnimatableFloatValue endOpacity = null;

    // Only when the reader is at the start of an object does this method open it and close it
    // afterwards. Otherwise it reads names from the caller's open object and leaves closing it to
    // the caller.
    boolean isObject = jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (isObject) {
      jsonReader.beginObject();
    }
    while (jsonReader.hasNext()) {
      switch (jsonReader.selectName(NAMES)) {
        case 0:
          // The anchor "a" is an object that wraps its keyframes under "k", unlike the other keys,
          // which are parsed directly.
          jsonReader.beginObject();
          while (jsonReader.hasNext()) {
            switch(jsonReader.selectName(KEYFRAME_NAMES)) {
              case 0:
                anchorPoint = PositionKeyframeParser.parse(jsonReader, composition);
                break;
              default:
                jsonReader.skipName();
                jsonReader.skipValue();
            }
          }
          jsonReader.endObject();
          break;
        case 1:
          position = PositionKeyframeParser.parsePosition(jsonReader, composition);
          break;
        case 2:
          scale = AnimatableValueParser.parseScale(jsonReader, composition);
          break;
        case 3:
          // There is no break here, so "rz" adds the warning and then falls through to be parsed
          // and stored exactly like "r".
          composition.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          rotation = AnimatableValueParser.parseFloat(jsonReader, composition, false);
          // Rotation always ends up with a usable first keyframe. An empty list gets a static
          // 0-to-0 keyframe running from frame 0 to the composition's end frame, and a first
          // keyframe with a null start value is replaced by the same keyframe.
          if (rotation.getKeyframes().isEmpty()) {
            rotation.getKeyframes().add(new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame()));
          } else if (rotation.getKeyframes().get(0).startValue == null) {
            rotation.getKeyframes().set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame()));
          }
          break;
        case 5:
          opacity = AnimatableValueParser.parseInteger(jsonReader, composition);
          break;
        case 6:
          startOpacity = AnimatableValueParser.parseFloat(jsonReader, composition, false);
          break;
        case 7:
          endOpacity = AnimatableValueParser.parseFloat(jsonReader, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseFloat(jsonReader, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseFloat(jsonReader, composition, false);
          break;
        default:
          jsonReader.skipName();
          jsonReader.skipValue();
      }
    }
    if (isObject) {
      jsonReader.endObject();
    }
    // Properties left at their identity value become null: anchor and position at (0,0), rotation,
    // skew and skew angle at 0, and scale at (1,1). Opacity, start opacity and end opacity are
    // passed on as parsed.
    if (isDefaultAnchor(anchorPoint)) {
      anchorPoint = null;
    }
    if (isDefaultPosition(position)) {
      position = null;
    }
    if (isDefaultFloatValue(rotation)) {
      rotation = null;
    }
    if (isDefaultScale(scale)) {
      scale = null;
    }

    if (isDefaultSkew(skew)) {
      skew = null;
    }
    if (isDefaultSkewAngle(skewAngle)) {
      skewAngle = null;
    }
    return new AnimatableTransform(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
  }


  /**
   * Returns true for null or for a static anchor at (0,0); an animated anchor never counts as
   * default, even if every keyframe is zero.
   */
  private static boolean isDefaultAnchor(AnimatablePathValue anchorPoint) {
    return anchorPoint == null || (anchorPoint.isStatic() &&
          anchorPoint.getKeyframes().get(0).startValue.equals(0, 0));
  }

  /**
   * A split-dimension position never counts as default, even when it is static at (0,0).
   */
  private static boolean isDefaultPosition(AnimatableValue<PointF, PointF> position) {
    return position == null || (!(position instanceof AnimatableSplitDimensionPathValue) &&
          position.isStatic() &&
          position.getKeyframes().get(0).startValue.equals(0, 0));
  }

  private static boolean isDefaultFloatValue(AnimatableFloatValue value) {
    return value == null || (value.isStatic() &&
          value.getKeyframes().get(0).startValue == 0f);
  }

  /**
   * The identity for scale is (1,1), not (0,0), so a static scale of (0,0) is kept.
   */
  private static boolean isDefaultScale(AnimatableScaleValue scale) {
    return scale == null || (scale.isStatic() &&
        scale.getKeyframes().get(0).startValue.equals(1f, 1f));
  }

  private static boolean isDefaultSkew(AnimatableFloatValue skew) {
    return skew == null || (skew.isStatic() &&
        skew.getKeyframes().get(0).startValue == 0f);
  }

  private static boolean isDefaultSkewAngle(AnimatableFloatValue skewAngle) {
    return skewAngle == null || (skewAngle.isStatic() &&
        skewAngle.getKeyframes().get(0).startValue == 0f);
  }

}
