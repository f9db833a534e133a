/*
 * Future wrapper around a RequestTask that supports only cancellation. cancel forwards to
 * task.cancel and sets the flag that isCancelled reports, while get, get with a timeout and isDone
 * all throw a RuntimeException. Callers can stop the request through it but cannot wait for or
 * read a result.
 */
package com.miraro.appdata;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class TaskFuture implements Future {

  public AdMarker getResult() throws InterruptedException, ExecutionException {
    throw new RuntimeException("NOT SUPPORT!");
  }

  public AdMarker getResultTimeout()
      throws InterruptedException, ExecutionException, TimeoutException {
    throw new RuntimeException("NOT SUPPORT!");
  }

  private boolean cancelled;
  private RequestTask task;

  public TaskFuture(RequestTask task) {
    super();
    this.task = task;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    // The flag makes task.cancel run at most once per future. mayInterruptIfRunning is ignored,
    // and true is returned even on repeat calls.
    if (!cancelled) {
      task.cancel();
      cancelled = true;
    }
    return true;
  }

  @Override
  public Object get() throws InterruptedException, ExecutionException {
    // Delegates to getResult, which throws, so no value is ever returned.
    return getResult();
  }

  @Override
  public Object get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return getResultTimeout();
  }

  @Override
  public boolean isCancelled() {
    return cancelled;
  }

  @Override
  public boolean isDone() {
    throw new RuntimeException("NOT SUPPORT!");
  }

}
