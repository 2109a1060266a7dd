package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import okhttp3.internal.http2.Http2Writer;

/** An HTTP/2 connection: the frame writer and the ids of the pushed streams it tracks. */
public class Http2Session {
    public Http2Writer writer;
    public final Set<Integer> pushedStreams = new LinkedHashSet<>();
}
