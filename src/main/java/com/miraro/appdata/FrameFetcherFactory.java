package com.miraro.appdata;

import com.bumptech.glide.Priority;

class FrameFetcherFactory implements ModelLoader<FrameDecoder, FrameDecoder> {
  @Override
  public DataFetcher<FrameDecoder> getResourceFetcher(FrameDecoder model, int width, int height) {
    // The requested size is ignored, and the fetcher hands back the model as it is.
    return new FrameFetcher(model);
  }

  private static class FrameFetcher implements DataFetcher<FrameDecoder> {


    private final FrameDecoder model;

    public FrameFetcher(FrameDecoder model) {
      this.model = model;
    }

    @Override
    public String getId() {
      // The id follows the current frame index, so each frame gets its own cache identity.
      return String.valueOf(model.getCurrentFrameIndex());
    }

    @Override
    public FrameDecoder loadData(Priority priority) {
      // No loading happens here, so cancel and cleanup have nothing to release.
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
