package unnamed;

/** Told when a CardDetectionTask has finished its pass over a frame; the message names the pass. */
public interface CardDetectionListener {
    void onCardDetected(String message);
}
