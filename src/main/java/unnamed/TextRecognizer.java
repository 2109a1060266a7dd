package unnamed;

import android.util.SparseArray;

/** Mobile Vision's text recognizer: each text block of a frame is an item, by its order. */
public final class TextRecognizer extends Detector<RecognizedText> {
    public final NativeTextRecognizer recognizer;

    public TextRecognizer(NativeTextRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public boolean isOperational() {
        return recognizer.isOperational();
    }

    @Override
    public SparseArray<RecognizedText> detect(byte[] nv21, int width, int height) {
        SparseArray<RecognizedText> items = new SparseArray<>();
        String[] blocks = recognizer.recognize(nv21, width, height);
        for (int i = 0; i < blocks.length; i++) {
            items.put(i, new RecognizedText(blocks[i]));
        }
        return items;
    }
}
