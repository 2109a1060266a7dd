package unnamed;

/** A block of text the recognizer read in a frame. */
public final class RecognizedText {
    public final String value;

    public RecognizedText(String value) {
        this.value = value;
    }
}
