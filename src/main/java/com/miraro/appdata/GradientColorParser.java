package com.miraro.appdata;

import android.graphics.Color;

import androidx.annotation.IntRange;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueParser<GradientColor> {

    private int colorCount;

    public GradientColorParser(int colorCount) {
        this.colorCount = colorCount;
    }

    @Override
    public GradientColor parse(JsonReader reader, float scale)
            throws IOException {
        List<Float> array = new ArrayList<>();

        // The values may or may not be wrapped in an array.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            array.add((float) reader.nextDouble());
        }

        if (isArray) {
            reader.endArray();
        }

        if (colorCount == -1) {
            colorCount = array.size() / 4;
        }
        float[] positions = new float[colorCount];
        int[] colors = new int[colorCount];
        int r = 0;
        int g = 0;
        for (int i = 0; i < colorCount * 4; i++) {
            int colorIndex = i / 4;
            double value = array.get(i);
            switch (i % 4) {
                case 0:
                    positions[colorIndex] = (float) value;
                    break;
                case 1:
                    r = (int) (value * 255);
                    break;
                case 2:
                    g = (int) (value * 255);
                    break;
                case 3:
                    int b = (int) (value * 255);
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
            }
        }
        GradientColor colorStop = new GradientColor(positions, colors);
        // Now that we know the number of colors in the gradient, check for opacity stops
        // in the data.
        applyAlphaStops(colorStop, array);

        return colorStop;
    }

    /**
     * Examine the original gradient data to find alpha values. Alpha values are appended to the
     * color data as <position, alpha> pairs after the <position, r, g, b> color stops.
     *
     * It assumes that all values for alpha are placed in the alpha array in order.
     */
    private void applyAlphaStops(GradientColor colorStops, List<Float> array) {
        int startIndex = colorCount * 4;
        // Every 2 numbers are 1 opacity stop.
        if (array.size() <= startIndex) {
            return;
        }
        int opacityStops = (array.size() - startIndex) / 2;
        double[] opacityPositions = new double[opacityStops];
        double[] opacities = new double[opacityStops];
        int j = 0;
        for (int i = startIndex; i < array.size(); i++) {
            if (i % 2 == 0) {
                opacityPositions[j] = array.get(i);
            } else {
                opacities[j] = array.get(i);
                j++;
            }
        }
        for (int i = 0; i < colorStops.getSize(); i++) {
            int color = colorStops.getColors()[i];
            int alpha = interpolateAlpha(colorStops.getPositions()[i], opacityPositions, opacities);
            color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            colorStops.getColors()[i] = color;
        }
    }

    private @IntRange(from = 0, to = 255)
    int interpolateAlpha(double x, double[] xs, double[] ys) {
        double alpha = ys[ys.length - 1];
        for (int i = 1; i < xs.length; i++) {
            double last = xs[i - 1];
            double current = xs[i];
            if (xs[i] >= x) {
                double p = (x - last) / (current - last);
                p = MiscUtils.clamp(p, 0, 1);
                alpha = MiscUtils.lerp(ys[i - 1], ys[i], p);
                break;
            }
        }
        return (int) (255 * alpha);
    }
}
