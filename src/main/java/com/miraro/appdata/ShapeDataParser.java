package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser<com.airbnb.lottie.model.content.ShapeData> {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    /**
     * Order matters: selectName returns 0 for c (closed flag), 1 for v, 2 for i and 3 for o.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

    private ShapeDataParser() {
    }

    @Override // com.miraro.appdata.ValueParser
    public com.airbnb.lottie.model.content.ShapeData parse(JsonReader jsonReader, float f) throws IOException {
        // Accepts the object either bare or wrapped in an array.
        if (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
        }
        jsonReader.beginObject();
        List<PointF> list = null;
        List<PointF> list2 = null;
        List<PointF> list3 = null;
        boolean z = false;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(NAMES);
            if (selectName == 0) {
                z = jsonReader.nextBoolean();
            } else if (selectName == 1) {
                list = JsonValueParser.parsePointList(jsonReader, f);
            } else if (selectName != 2) {
                if (selectName != 3) {
                    // Unknown keys are skipped together with their values.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else {
                    list3 = JsonValueParser.parsePointList(jsonReader, f);
                }
            } else {
                list2 = JsonValueParser.parsePointList(jsonReader, f);
            }
        }
        jsonReader.endObject();
        if (jsonReader.peek() == JsonReader.Token.END_ARRAY) {
            jsonReader.endArray();
        }
        // All three lists are required, even when empty.
        if (list == null || list2 == null || list3 == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // No vertices gives an empty, open shape at the origin, whatever c said.
        if (list.isEmpty()) {
            return new com.airbnb.lottie.model.content.ShapeData(new PointF(), false, Collections.emptyList());
        }
        int size = list.size();
        PointF pointF = list.get(0);
        List<com.airbnb.lottie.model.CubicCurveData> arrayList = new ArrayList<>(size);
        // Curve i has controls vertex[i-1]+o[i-1] and vertex[i]+i[i], and it ends at vertex[i].
        // For example, (0,0)+(1,0) and (10,0)+(-1,0) give controls (1,0) and (9,0). i needs as
        // many points as v. o needs one fewer, or as many when closed.
        for (int i = 1; i < size; i++) {
            PointF pointF2 = list.get(i);
            int i2 = i - 1;
            PointF pointF3 = list.get(i2);
            PointF pointF4 = list3.get(i2);
            PointF pointF5 = list2.get(i);
            arrayList.add(new com.airbnb.lottie.model.CubicCurveData(PointUtils.addPoints(pointF3, pointF4), PointUtils.addPoints(pointF2, pointF5), pointF2));
        }
        // n vertices give n-1 curves, plus one when closed. The list capacity of size covers that.
        if (z) {
            // closing curve from the last vertex back to the first
            PointF pointF6 = list.get(0);
            int i3 = size - 1;
            PointF pointF7 = list.get(i3);
            PointF pointF8 = list3.get(i3);
            PointF pointF9 = list2.get(0);
            arrayList.add(new com.airbnb.lottie.model.CubicCurveData(PointUtils.addPoints(pointF7, pointF8), PointUtils.addPoints(pointF6, pointF9), pointF6));
        }
        return new com.airbnb.lottie.model.content.ShapeData(pointF, z, arrayList);
    }
}
