package unnamed;

import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;
import java.util.ArrayList;

public final class PushHeadersTask extends NamedRunnable {
    public final Http2Session connection;
    public final int streamId;

    @Override
    public void execute() {
        try {
            // The reset comes before the removal. If it throws IOException, the id is not removed
            // from pushedStreams.
            this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
            synchronized (this.connection) {
                // pushedStreams is changed only while holding the connection's lock.
                this.connection.pushedStreams.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
    }

    public PushHeadersTask(Http2Session connection, Object[] objectsArgs, int streamId, ArrayList requestHeaders, boolean emptyStream) {
        // objectsArgs fill the two %s placeholders in the thread name.
        super("OkHttp %s Push Headers[%s]", objectsArgs);
        this.connection = connection;
        this.streamId = streamId;
    }

}
