/*
 * Glide model loader that fetches URL images as InputStreams through HttpUrlFetcher. When a
 * ModelCache is supplied, a URL equal to a cached one is swapped for the cached instance before
 * fetching. Loaders built by the factory share that factory's 500-entry cache, while the
 * no-argument constructor gives a loader with no cache.
 */
package com.miraro.appdata;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import android.content.Context;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s for URL models, reusing equal models through an optional cache.
 */
public class StreamModelLoader implements ModelLoader<GlideUrl, InputStream> {
    private final ModelCache<GlideUrl, GlideUrl> modelCache;


    /**
     * Factory whose loaders share one model cache.
     */
    public static class StreamModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<GlideUrl, GlideUrl>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new StreamModelLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public StreamModelLoader() {
        this(null);
    }

    public StreamModelLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        ModelCache<GlideUrl, GlideUrl> cache = modelCache;
        if (cache != null) {
            // Width and height are fixed at 0 in the key, so requests for the same URL at
            // different sizes share one entry.
            GlideUrl cachedPath = cache.get(model, 0, 0);
            if (cachedPath == null) {
                // The first instance seen for a URL becomes the cached one, and later equal models
                // reuse it.
                cache.put(model, 0, 0, model);
            } else {
                model = cachedPath;
            }
        }
        // A new fetcher is built for every request.
        return new HttpUrlFetcher(model);
    }

}
