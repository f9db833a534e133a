/*
 * Reads one shape group from Lottie JSON into a ShapeGroup with its name, hidden flag and item
 * list. The reader must already be inside the object, because the method only loops over fields
 * and never begins or ends it. Items are parsed by ShapeParser.
 */
package com.miraro.appdata;

import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupParser {
    private static JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");

    static ShapeGroup parseShapeGroup(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        List<com.airbnb.lottie.model.content.ContentModel> items = new ArrayList<>();
        boolean hidden = false;
        String name = null;
        while (jsonReader.hasNext()) {
            // selectName returns the index into NAMES (nm, hd, it), or a negative value for any
            // other key, which is then skipped.
            int selectName = jsonReader.selectName(NAMES);
            if (selectName == 0) {
                name = jsonReader.nextString();
            } else if (selectName == 1) {
                hidden = jsonReader.nextBoolean();
            } else if (selectName != 2) {
                jsonReader.skipValue();
            } else {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    com.airbnb.lottie.model.content.ContentModel item = ShapeParser.parseShapeItem(jsonReader, composition);
                    // Items that ShapeParser returns as null are left out, so the list can be
                    // shorter than the it array.
                    if (item != null) {
                        items.add(item);
                    }
                }
                jsonReader.endArray();
            }
        }
        // Absent fields keep their defaults: a null name, not hidden, and an empty list.
        return new ShapeGroup(name, items, hidden);
    }
}
