package com.miraro.appdata;

import android.graphics.Bitmap;

/**
 * The size, config and relative weight of the bitmaps BitmapPreFiller puts into the caches ahead
 * of use.
 */
public final class PreFillType {
    static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;

    private final int width;
    private final int height;
    private final Bitmap.Config config;
    private final int weight;

    /**
     * Width, height and weight are checked only by the Builder. A null config throws, so build()
     * fails if setConfig was never given a config.
     */
    PreFillType(int width, int height, Bitmap.Config config, int weight) {
        if (config == null) {
            throw new NullPointerException("Config must not be null");
        }
        this.width = width;
        this.height = height;
        this.config = config;
        this.weight = weight;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    Bitmap.Config getConfig() {
        return config;
    }

    int getWeight() {
        return weight;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PreFillType) {
            PreFillType other = (PreFillType) o;
            // All four fields count, so two types that differ only in weight are not equal.
            return height == other.height && width == other.width && weight == other.weight
                    && config == other.config;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        // The config is never null because of the constructor check, so this call cannot throw.
        result = 31 * result + config.hashCode();
        result = 31 * result + weight;
        return result;
    }

    @Override
    public String toString() {
        return "PreFillSize{width=" + width + ", height=" + height + ", config=" + config + ", weight=" + weight + '}';
    }

    /**
     * Builds a PreFillType; the config may stay unset until BitmapPreFiller picks one from the
     * decode format.
     */
    public static class Builder {
        private final int width;
        private final int height;
        private Bitmap.Config config;
        /**
         * The weight is 1 unless setWeight is called.
         */
        private int weight = 1;

        /**
         * The bitmap is square: Builder(100) gives 100 × 100.
         */
        public Builder(int size) {
            this(size, size);
        }

        public Builder(int width, int height) {
            if (width <= 0) {
                throw new IllegalArgumentException("Width must be > 0");
            }
            if (height <= 0) {
                throw new IllegalArgumentException("Height must be > 0");
            }
            this.width = width;
            this.height = height;
        }

        /**
         * Null is accepted here and only fails at build().
         */
        public Builder setConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        Bitmap.Config getConfig() {
            return config;
        }

        public Builder setWeight(int weight) {
            if (weight <= 0) {
                throw new IllegalArgumentException("Weight must be > 0");
            }
            this.weight = weight;
            return this;
        }

        /**
         * This throws NullPointerException while the config is still unset.
         */
        PreFillType build() {
            return new PreFillType(width, height, config, weight);
        }
    }
}
