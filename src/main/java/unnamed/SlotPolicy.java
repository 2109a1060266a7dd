package unnamed;

/** How a slot builds its code: the time, counter and response inputs and the cipher steps. */
public final class SlotPolicy {
    public long mode;
    public long shift;
    public long padLength;
    public long padLow;
    public long padHigh;
    public boolean timeBased;
    public boolean counterBased;
    public boolean digitOutput;
    public boolean passthrough;
    public boolean shiftMode;
    public boolean extended;
    public boolean chained;
    public boolean xorFirstHalf;
    public boolean xorSecondHalf;
    public boolean macEnabled;
    public boolean checkAdjust;
    public boolean copyLeft;
    public boolean copyRight;
    public boolean mirrorByte;
    public boolean doubleMix;
    public boolean extraMix;
    public boolean finalMix;
    public boolean preMix;
    public boolean rawHex;
    public boolean altHex;
}
