/*
 * Glide model loader that treats a GifDecoder as already-loaded data: its fetcher hands the
 * decoder straight back and has no cancel or cleanup work.
 */
package com.miraro.appdata;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

class FrameFetcherFactory implements ModelLoader<GifDecoder, GifDecoder> {
  @Override
  public DataFetcher<GifDecoder> getResourceFetcher(GifDecoder model, int width, int height) {
    return new FrameFetcher(model);
  }

  private static class FrameFetcher implements DataFetcher<GifDecoder> {


    private final GifDecoder model;

    public FrameFetcher(GifDecoder model) {
      this.model = model;
    }

    @Override
    public String getId() {
      // The id is the decoder's current frame index, so each frame yields a different id.
      return String.valueOf(model.getCurrentFrameIndex());
    }

    @Override
    public GifDecoder loadData(Priority priority) {
      return model;
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }
  }
}
