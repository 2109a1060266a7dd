package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Lost internal of ExoPlayer's DASH module (a representation of a manifest), written from its
 * callers (SegmentBase): only the members they use.
 */
public class RepresentationHolder {
    public final Format format;

    public RepresentationHolder(Format format) {
        this.format = format;
    }
}
