package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** The photos of a non-ICAO document, sent together by ServiceCall.uploadNonIcaoDocuments. */
public final class NonIcaoDocuments {
    public static NonIcaoDocuments instance;

    public List<Bitmap> bitmaps = new ArrayList<>();
}
