package com.miraro.appdata;

import com.bumptech.glide.Priority;

/**
 * Loads the data of a resource.
 *
 * @param <T> The type of data that will be obtained.
 */
public interface DataFetcher<T> {
  /**
   * Obtains the data of the resource represented by this fetcher.
   *
   * @param priority The priority with which to return the data.
   */
  T loadData(Priority priority) throws Exception;

  /**
   * Releases any resources used by this data fetcher.
   */
  void cleanup();

  /**
   * Returns an id for this resource.
   */
  String getId();

  /**
   * Attempts to cancel the load.
   */
  void cancel();
}
