/*
 * Reads one Lottie text document JSON object into a DocumentData. Each short key is matched
 * against FIELD_NAMES and its value is kept in a local, and the result is built once the object
 * closes. Keys that are absent keep their defaults: centre justification, zero sizes and colours,
 * and stroke drawn over fill. A single shared INSTANCE is exposed because the parser holds no
 * state between calls.
 */
package com.miraro.appdata;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements ValueParser<DocumentData> {
    /**
     * The order of these keys matters: selectName returns each key's position in this list, and
     * the switch cases below depend on those positions.
     */
    private static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");
    public static final DocumentDataParser INSTANCE = new DocumentDataParser();

    /**
     * The constructor is private so that callers use INSTANCE.
     */
    private DocumentDataParser() {
    }

    @Override
    public DocumentData parse(JsonReader jsonReader, float scale) throws IOException {
        DocumentData.Justification defaultJustification = DocumentData.Justification.CENTER;
        jsonReader.beginObject();
        String text = null;
        String fontName = null;
        DocumentData.Justification justification = defaultJustification;
        float size = 0.0f;
        int tracking = 0;
        float lineHeight = 0.0f;
        float baselineShift = 0.0f;
        int color = 0;
        int strokeColor = 0;
        float strokeWidth = 0.0f;
        boolean strokeOverFill = true;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(FIELD_NAMES)) {
                case 0:
                    text = jsonReader.nextString();
                    break;
                case 1:
                    fontName = jsonReader.nextString();
                    break;
                case 2:
                    size = (float) jsonReader.nextDouble();
                    break;
                case 3:
                    int nextInt = jsonReader.nextInt();
                    // Values above CENTER's ordinal or below zero fall back to CENTER, so -1 gives
                    // CENTER. A value in range, such as 0, picks values()[0].
                    justification = (nextInt > DocumentData.Justification.CENTER.ordinal() || nextInt < 0) ? DocumentData.Justification.CENTER : DocumentData.Justification.values()[nextInt];
                    break;
                case 4:
                    tracking = jsonReader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) jsonReader.nextDouble();
                    break;
                case 6:
                    baselineShift = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    color = JsonValueParser.parseColor(jsonReader);
                    break;
                case 8:
                    strokeColor = JsonValueParser.parseColor(jsonReader);
                    break;
                case 9:
                    strokeWidth = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = jsonReader.nextBoolean();
                    break;
                // skipName and then skipValue throw away a key this parser does not read, name
                // first and then value, so the loop carries on at the next key.
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        // endObject has to follow the loop so the reader leaves this object before the caller
        // reads on.
        jsonReader.endObject();
        return new DocumentData(text, fontName, size, justification, tracking, lineHeight, baselineShift, color, strokeColor, strokeWidth, strokeOverFill);
    }
}
