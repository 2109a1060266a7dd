/*
 * Wraps an OkHttp response body so reading it reports download progress to JavaScript. Content
 * type and length come from the wrapped body. source() wraps the wrapped body's source in a
 * ProgressSource that counts bytes as they are read. When a progress config is registered for the
 * task id in ReactNativeBlobUtilReq.u and accepts the current ratio, it emits a
 * "ReactNativeBlobUtilProgress" event carrying the task id, bytes written, total length and an
 * optional chunk.
 */
package unnamed;

import com.ReactNativeBlobUtil.ReactNativeBlobUtilProgressConfig;
import com.ReactNativeBlobUtil.ReactNativeBlobUtilReq;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;
import java.nio.charset.Charset;
import java.util.HashMap;

public final class ProgressResponseBody2 extends ResponseBody {

    @Override
    public MediaType contentType() {
        return this.source.contentType();
    }

    @Override
    public long contentLength() {
        return this.source.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Each call creates a new ProgressSource, so its byte counter starts again at zero.
        return (BufferedSource)Okio.buffer((Source)(new ProgressSource(this.source.source())));
    }

    public final class ProgressSource implements Source {

        @Override
        public Timeout timeout() {
            return null;
        }

        @Override
        public void close() throws IOException {
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = delegate.read(sink, byteCount);
            // read returns -1 at end of stream; only positive counts are added, so the total never
            // goes down.
            this.bytesRead += (bytesRead > 0 ? bytesRead : 0);
            HashMap<String, ReactNativeBlobUtilProgressConfig> progressTable = ReactNativeBlobUtilReq.u;
            ReactNativeBlobUtilProgressConfig config = !progressTable.containsKey(taskId) ? null : progressTable.get(taskId);
            long expectedLength = contentLength();
            // No event is sent when no config exists for this task or the length is zero, and the
            // zero check also keeps the division from dividing by zero.
            if (config != null && expectedLength != 0 && config.a((this.bytesRead) / contentLength())) {
                WritableMap args = Arguments.createMap();
                args.putString("taskId", taskId);
                args.putString("written", String.valueOf(this.bytesRead));
                args.putString("total", String.valueOf(contentLength()));
                if (includeChunk) {
                    String chunk = sink.readString(Charset.defaultCharset());
                    args.putString("chunk", chunk);
                } else {
                    args.putString("chunk", "");
                }

                ReactApplicationContext context = ProgressResponseBody2.this.context;
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ReactNativeBlobUtilProgress", args);
            }

            return bytesRead;
        }

        /**
         * Running total of bytes read through this source, sent as the written value in each
         * event.
         */
        public long bytesRead = 0;

        public final BufferedSource delegate;

        public ProgressSource(BufferedSource delegate) {
            this.delegate = delegate;
        }
    }

    /**
     * When true each event carries the sink's contents as a default-charset string; otherwise
     * chunk is an empty string.
     */
    public boolean includeChunk = false;

    public final ReactApplicationContext context;

    public final String taskId;

    public final ResponseBody source;

    public ProgressResponseBody2(ReactApplicationContext context, String taskId, ResponseBody source, boolean includeChunk) {
        this.context = context;
        this.taskId = taskId;
        this.source = source;
        this.includeChunk = includeChunk;
    }
}
