package unnamed;

/**
 * A media frame handed out by ReflectiveAdapter.getFrame; SegmentBase makes one for a segment's
 * URI and its byte range (start and length, -1 for the rest).
 */
public class MediaFrame {
    public String uri;
    public long start;
    public long length;

    public MediaFrame() {
    }

    public MediaFrame(String uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
