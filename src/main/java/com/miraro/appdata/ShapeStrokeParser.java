/*
 * Builds a ShapeStroke from a stroke shape's JSON fields, using STROKE_NAMES, where each index
 * picks a switch case. Colour and opacity are read through ModelValueParser, and width and dash
 * values through AnimatableValueParser. Cap and join styles are looked up by their one-based
 * position in the enum. The dash array can give an offset and a list of dash and gap values, and
 * it marks the composition as using dash patterns. Missing opacity defaults to a constant 100.
 */
package com.miraro.appdata;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ShapeStrokeParser {
    /**
     * These are the keys inside each dash entry: index 0 is the entry's type and index 1 is its
     * animated value.
     */
    private static final JsonReader.Options DASH_NAMES = JsonReader.Options.of("n", "v");
    private static JsonReader.Options STROKE_NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");

    static ShapeStroke parse(JsonReader jsonReader, LottieComposition composition) throws IOException {
        // Holds the dash and gap values in the order they appear. It stays empty when the stroke
        // has no dash array.
        List lineDashPattern = new ArrayList<>();
        String name = null;
        AnimatableFloatValue offset = null;
        AnimatableColorValue color = null;
        AnimatableFloatValue width = null;
        ShapeStroke.LineCapType lineCapType = null;
        ShapeStroke.LineJoinType lineJoinType = null;
        AnimatableIntegerValue opacity = null;
        float miterLimit = 0.0f;
        boolean hidden = false;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(STROKE_NAMES)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    color = ModelValueParser.parseColor(jsonReader, composition);
                    break;
                case 2:
                    width = AnimatableValueParser.parseFloat(jsonReader, composition);
                    break;
                case 3:
                    opacity = ModelValueParser.parseInteger(jsonReader, composition);
                    break;
                case 4:
                    // The JSON value is one-based, so subtracting one turns, for example, 2 into
                    // values()[1]. The same holds for the join type below.
                    lineCapType = ShapeStroke.LineCapType.values()[jsonReader.nextInt() - 1];
                    break;
                case 5:
                    lineJoinType = ShapeStroke.LineJoinType.values()[jsonReader.nextInt() - 1];
                    break;
                case 6:
                    miterLimit = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    hidden = jsonReader.nextBoolean();
                    break;
                case 8:
                    // Each array element is an object with a type and a value. The type decides
                    // whether the value becomes the offset or goes into the pattern list.
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        AnimatableFloatValue dashValue = null;
                        String dashType = null;
                        while (jsonReader.hasNext()) {
                            int selectName = jsonReader.selectName(DASH_NAMES);
                            if (selectName != 0) {
                                if (selectName != 1) {
                                    jsonReader.skipName();
                                    jsonReader.skipValue();
                                } else {
                                    dashValue = AnimatableValueParser.parseFloat(jsonReader, composition);
                                }
                            } else {
                                dashType = jsonReader.nextString();
                            }
                        }
                        jsonReader.endObject();
                        // 65535 means the type matched none of "o", "d" or "g". Such an entry is
                        // read in full and then dropped.
                        char c = 65535;
                        // The hash code is checked before equals as a quick filter. For a
                        // one-character string the hash is that character's code, so 100, 103 and
                        // 111 are the hashes of "d", "g" and "o".
                        int hashCode = dashType.hashCode();
                        if (hashCode != 100) {
                            if (hashCode != 103) {
                                if (hashCode == 111 && dashType.equals("o")) {
                                    c = 0;
                                }
                            } else if (dashType.equals("g")) {
                                c = 2;
                            }
                        } else if (dashType.equals("d")) {
                            c = 1;
                        }
                        // "o" sets the offset and replaces any earlier one. "d" and "g" both add
                        // to the pattern and flag the composition, so dashes and gaps alternate in
                        // the order the JSON gives them.
                        if (c == 0) {
                            offset = dashValue;
                        } else if (c == 1 || c == 2) {
                            composition.setHasDashPattern(true);
                            lineDashPattern.add(dashValue);
                        }
                    }
                    jsonReader.endArray();
                    // A lone dash value is duplicated to form a pair
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                        break;
                    } else {
                        break;
                    }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // Without an "o" key, opacity gets one unanimated keyframe holding 100 instead of staying
        // null.
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))));
        }
        // lineCapType and lineJoinType stay null, and miterLimit stays 0, when their keys are
        // absent.
        return new ShapeStroke(name, offset, lineDashPattern, color, opacity, width, lineCapType, lineJoinType, miterLimit, hidden);
    }
}
