package io.codevo.odea.octopus.internal;

import java.util.concurrent.TimeUnit;

/** A timeout of ten seconds, in milliseconds. */
public final class NetworkTimeouts {
  /**
   * Ten seconds becomes 10000. The int cast is exact at this size.
   */
  public static final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(10);
}
