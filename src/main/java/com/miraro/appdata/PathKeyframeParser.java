/*
 * Reads one path keyframe from a Lottie JSON stream and wraps it with its composition in a
 * PathKeyframe. If the next token starts an object, the keyframe is parsed as animated; otherwise
 * it is read as a static value. Points are scaled by Utils.dpScale. peek does not consume the
 * token, so the parser still sees it.
 */
package com.miraro.appdata;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;

class PathKeyframeParser {
   static PathKeyframe parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
      boolean animated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
      Keyframe<android.graphics.PointF> pathKeyframe = SingleKeyframeParser.parseKeyframe(reader, composition, Utils.dpScale(), PathParser.INSTANCE, animated);
      return new PathKeyframe(composition, pathKeyframe);
   }
}
