package com.miraro.appdata;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a gradient stroke ("gs") from the fields of an object the caller has opened and will close.
 * Cap, join and dash entries are read as ShapeStrokeParser reads them.
 */
class GradientStrokeParser {
    /**
     * The indexes of these names are the case numbers of the switch below, so a name can only be
     * added at the end.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
    private static final JsonReader.Options DASH_NAMES = JsonReader.Options.of("n", "v");

    static GradientStroke parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableGradientColorValue color = null;
        AnimatableIntegerValue opacity = null;
        GradientType gradientType = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        AnimatableFloatValue width = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        // Stays 0 when "ml" is absent.
        float miterLimit = 0f;
        AnimatableFloatValue offset = null;
        // Stays empty, never null, when there is no "d" entry.
        List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = GradientFillParser.parseGradientColor(reader, composition);
                    break;
                case 2:
                    opacity = ModelValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    // Only 1 reads as linear; any other number reads as radial.
                    gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = ModelValueParser.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = ModelValueParser.parsePoint(reader, composition);
                    break;
                case 6:
                    width = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 7:
                    // The file counts cap types from 1, so 1 picks the first constant; 0 or a
                    // number past the last constant throws ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
                    break;
                case 8:
                    // Counted from 1 like the cap type above.
                    joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
                    break;
                case 9:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 10:
                    hidden = reader.nextBoolean();
                    break;
                case 11:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String type = null;
                        AnimatableFloatValue value = null;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.selectName(DASH_NAMES)) {
                                case 0:
                                    type = reader.nextString();
                                    break;
                                case 1:
                                    value = AnimatableValueParser.parseFloat(reader, composition);
                                    break;
                                default:
                                    // Unknown names in a dash entry are skipped with their value.
                                    reader.skipName();
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        // "o" is the dash offset; "d" (dash) and "g" (gap) make up the pattern.
                        if ("o".equals(type)) {
                            offset = value;
                        } else if ("d".equals(type) || "g".equals(type)) {
                            // Sets a flag on the whole composition, not only on this stroke.
                            composition.setHasDashPattern(true);
                            lineDashPattern.add(value);
                        }
                    }
                    reader.endArray();
                    // A lone dash length is repeated as its own gap, so [4] becomes [4, 4].
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                    }
                    break;
                default:
                    // Unknown names are skipped with their value, so new fields in the file do not
                    // break parsing.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // Without "o" the stroke is fully opaque: one keyframe with the constant value 100.
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new GradientStroke(name, gradientType, color, opacity, startPoint, endPoint, width,
                capType, joinType, miterLimit, lineDashPattern, offset, hidden);
    }
}
