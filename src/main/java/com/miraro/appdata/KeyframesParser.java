package com.miraro.appdata;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the keyframes of an animatable property ({"k": value or [keyframes]}) and links each
 * keyframe to the next one.
 */
class KeyframesParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("k");

    private KeyframesParser() {
    }

    static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale,
                                       ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        // An expression instead of a value gives no keyframes.
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(NAMES) == 0) {
                if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                    reader.beginArray();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                        // A static value written as an array of numbers.
                        keyframes.add(SingleKeyframeParser.parseKeyframe(reader, composition, scale, valueParser, false));
                    } else {
                        while (reader.hasNext()) {
                            keyframes.add(SingleKeyframeParser.parseKeyframe(reader, composition, scale, valueParser, true));
                        }
                    }
                    reader.endArray();
                } else {
                    keyframes.add(SingleKeyframeParser.parseKeyframe(reader, composition, scale, valueParser, false));
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        setEndFrames(keyframes);
        return keyframes;
    }

    /**
     * Each keyframe ends where the next starts, and takes the next one's start value when it has
     * no end value of its own. A last keyframe without both values only marks the end frame and is
     * dropped.
     */
    public static <T> void setEndFrames(List<? extends Keyframe<T>> keyframes) {
        int size = keyframes.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> nextKeyframe = keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }
        Keyframe<?> lastKeyframe = keyframes.get(size - 1);
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && size > 1) {
            keyframes.remove(lastKeyframe);
        }
    }
}
