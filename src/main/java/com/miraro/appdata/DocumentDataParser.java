package com.miraro.appdata;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Stateless, so the single shared INSTANCE can parse any number of documents.
 */
public class DocumentDataParser implements ValueParser<DocumentData> {
    /**
     * The order of these names fixes the case numbers in parse, so reordering them means
     * renumbering the switch.
     */
    private static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");
    public static final DocumentDataParser INSTANCE = new DocumentDataParser();

    private DocumentDataParser() {
    }

    @Override
    public DocumentData parse(JsonReader jsonReader, float f) throws IOException {
        JsonReader jsonReader2 = jsonReader;
        // Keys missing from the JSON keep these defaults: CENTER, zero for numbers and colors, and
        // true for "of".
        DocumentData.Justification justification = DocumentData.Justification.CENTER;
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        DocumentData.Justification justification2 = justification;
        float f2 = 0.0f;
        int i = 0;
        float f3 = 0.0f;
        float f4 = 0.0f;
        int i2 = 0;
        int i3 = 0;
        float f5 = 0.0f;
        boolean z = true;
        // If a key appears twice, the last value read wins.
        while (jsonReader.hasNext()) {
            switch (jsonReader2.selectName(FIELD_NAMES)) {
                case 0:
                    str = jsonReader.nextString();
                    break;
                case 1:
                    str2 = jsonReader.nextString();
                    break;
                case 2:
                    f2 = (float) jsonReader.nextDouble();
                    break;
                case 3:
                    int nextInt = jsonReader.nextInt();
                    // A justification index that is negative or above CENTER's ordinal falls back
                    // to CENTER instead of throwing.
                    justification2 = (nextInt > DocumentData.Justification.CENTER.ordinal() || nextInt < 0) ? DocumentData.Justification.CENTER : DocumentData.Justification.values()[nextInt];
                    break;
                case 4:
                    i = jsonReader.nextInt();
                    break;
                case 5:
                    f3 = (float) jsonReader.nextDouble();
                    break;
                case 6:
                    f4 = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    i2 = JsonValueParser.parseColor(jsonReader);
                    break;
                case 8:
                    i3 = JsonValueParser.parseColor(jsonReader);
                    break;
                case 9:
                    f5 = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    z = jsonReader.nextBoolean();
                    break;
                default:
                    // Both the name and its value are skipped so that the next hasNext sees the
                    // following key.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return new DocumentData(str, str2, f2, justification2, i, f3, f4, i2, i3, f5, z);
    }
}
