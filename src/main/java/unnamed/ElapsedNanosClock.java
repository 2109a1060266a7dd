/*
 * NanoClock that returns one fixed value, its creation Instant in epoch nanoseconds, so nanoTime
 * never advances.
 */
package unnamed;

import java.time.Instant;

public final class ElapsedNanosClock extends NanoClock {

  public final Instant createdAt;

  public ElapsedNanosClock() {
    createdAt = Instant.now();
  }

  @Override
  public final long nanoTime() {
    return createdAt.getEpochSecond() * 1_000_000_000L + createdAt.getNano();
  }
}
