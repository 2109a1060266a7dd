package unnamed;

/**
 * Lost internal of ExoPlayer's DASH module (a segment URL template), written from its callers
 * (SegmentBase): only the members they use; the template's syntax no caller tells.
 */
public class UrlTemplate {
    public String buildUri(long segmentNumber, String representationId, int bandwidth, long time) {
        throw new UnsupportedOperationException();
    }
}
