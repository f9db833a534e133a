/*
 * Parses one shape path from JSON into ShapeData: a start point, a closed flag and a list of cubic
 * curves. Vertex and tangent lists are read with the given scale, and each tangent is an offset
 * added to its vertex to give a control point. The single shared INSTANCE keeps no state between
 * calls.
 */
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
     * Key order fixes the selectName indexes: 0 closed flag, 1 vertices, 2 in tangents, 3 out
     * tangents.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

    private ShapeDataParser() {
    }

    @Override // com.miraro.appdata.ValueParser
    public com.airbnb.lottie.model.content.ShapeData parse(JsonReader jsonReader, float scale) throws IOException {
        // The object may be wrapped in an array; the closing bracket is consumed only if it comes
        // right after the object.
        if (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
        }
        jsonReader.beginObject();
        List<PointF> vertices = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean closed = false;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(NAMES);
            if (selectName == 0) {
                closed = jsonReader.nextBoolean();
            } else if (selectName == 1) {
                vertices = JsonValueParser.parsePointList(jsonReader, scale);
            } else if (selectName != 2) {
                if (selectName != 3) {
                    // Keys outside NAMES are skipped together with their value.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else {
                    outTangents = JsonValueParser.parsePointList(jsonReader, scale);
                }
            } else {
                inTangents = JsonValueParser.parsePointList(jsonReader, scale);
            }
        }
        jsonReader.endObject();
        if (jsonReader.peek() == JsonReader.Token.END_ARRAY) {
            jsonReader.endArray();
        }
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // An empty vertex list yields an open shape at the origin with no curves, even when c was
        // true.
        if (vertices.isEmpty()) {
            return new com.airbnb.lottie.model.content.ShapeData(new PointF(), false, Collections.emptyList());
        }
        int size = vertices.size();
        PointF initialPoint = vertices.get(0);
        List<com.airbnb.lottie.model.CubicCurveData> curves = new ArrayList<>(size);
        // Curve i runs from vertex i-1 to vertex i: vertices (0,0),(10,0) with out[0]=(3,0) and
        // in[1]=(-3,0) give control points (3,0), (7,0) and end (10,0). Each tangent list needs at
        // least as many entries as vertices.
        for (int i = 1; i < size; i++) {
            PointF vertex = vertices.get(i);
            int previousIndex = i - 1;
            PointF previousVertex = vertices.get(previousIndex);
            PointF outTangent = outTangents.get(previousIndex);
            PointF inTangent = inTangents.get(i);
            curves.add(new com.airbnb.lottie.model.CubicCurveData(MiscUtils.addPoints(previousVertex, outTangent), MiscUtils.addPoints(vertex, inTangent), vertex));
        }
        if (closed) {
            // closing curve from the last vertex back to the first
            PointF firstVertex = vertices.get(0);
            int lastIndex = size - 1;
            PointF lastVertex = vertices.get(lastIndex);
            PointF outTangent = outTangents.get(lastIndex);
            PointF inTangent = inTangents.get(0);
            curves.add(new com.airbnb.lottie.model.CubicCurveData(MiscUtils.addPoints(lastVertex, outTangent), MiscUtils.addPoints(firstVertex, inTangent), firstVertex));
        }
        return new com.airbnb.lottie.model.content.ShapeData(initialPoint, closed, curves);
    }
}
