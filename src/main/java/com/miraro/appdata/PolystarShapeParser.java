package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a star or polygon ("sr") from the fields of an object the caller has opened and will close.
 * Radii are lengths (scaled by dpScale); point count, rotation and roundedness are not.
 */
class PolystarShapeParser {
    /**
     * selectName returns an index into this list, so the order here must match cases 0 to 9 below.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

    static PolystarShape parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        PolystarShape.Type type = null;
        AnimatableFloatValue points = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatableFloatValue rotation = null;
        AnimatableFloatValue outerRadius = null;
        AnimatableFloatValue outerRoundedness = null;
        // A polygon has no inner radius or roundedness, so these stay null for it.
        AnimatableFloatValue innerRadius = null;
        AnimatableFloatValue innerRoundedness = null;
        boolean hidden = false;

        // Reads up to the end of the object the caller opened, and leaves it open.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    type = PolystarShape.Type.forValue(reader.nextInt());
                    break;
                case 2:
                    // false means no dpScale, because a point count is not a length.
                    points = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    // The position may come as one animated point or as separate x and y values.
                    position = ModelValueParser.parseSplitPath(reader, composition);
                    break;
                case 4:
                    rotation = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 5:
                    // The two-argument form scales by dpScale, because a radius is a length.
                    outerRadius = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 6:
                    outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 7:
                    innerRadius = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 8:
                    innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Both name and value of an unknown field are skipped so the reader stays on
                    // the next field.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // The constructor takes the inner radius before the outer one, and the inner roundedness
        // before the outer one. This order is not the order of the locals.
        return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
                innerRoundedness, outerRoundedness, hidden);
    }
}
