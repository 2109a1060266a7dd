package unnamed;

/** Playback timing, answered by ReflectiveAdapter. */
public interface Clock3 {
    long getOffsetUs(long timeUs);

    long getAdjustedUs(long timeUs, long offsetUs);

    long getPlayoutDelayUs(long timeUs, long offsetUs);

    long getMaxDelayUs(long timeUs, long offsetUs);

    long getStartUs(long timeUs, long offsetUs);
}
