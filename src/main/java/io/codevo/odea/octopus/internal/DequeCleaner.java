package io.codevo.odea.octopus.internal;

import java.util.ArrayDeque;

/** Leaves the queue untouched. */
public final class DequeCleaner implements BatchBuffer.Consumer<ApiRequest> {
  /**
   * Passed to the request buffer in OctopusManager. Nothing is dequeued here.
   */
  @Override
  public final void consume(ArrayDeque<ApiRequest> queue) {
    // No-op.
  }
}
