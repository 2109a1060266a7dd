/*
 * Getters for a detection's enabled flag, label, confidence, timestamp and duration.
 */
package unnamed;

public interface DetectionInfo {

    public boolean isEnabled();

    public String getLabel();

    public double getConfidence();

    public long getTimestamp();

    public long getDuration();
}
