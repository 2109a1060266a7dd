package svt.webrtc;

import java.nio.ByteBuffer;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public final String label;
    public Observer observer;

    public DataChannel(String label) {
        this.label = label;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }
}
