package unnamed;

import android.content.Context;

/**
 * Lost internal of the Octopus SDK's remote log (the uploader of its log lines, one per tag), written
 * from its callers (RemoteLogger): only the members they use; where and how it uploads no caller
 * tells.
 */
public class LogUploader {
    public static void initWithSocketFactory(Context context, String tag, byte[] publicKey, SocketFactoryHolder socketFactory) {
        throw new UnsupportedOperationException();
    }

    public static void initWithHost(Context context, String tag, byte[] publicKey, String host) {
        throw new UnsupportedOperationException();
    }

    public static void init(Context context, String tag, byte[] publicKey, long maxSize, Object options, DescriptorBuilder descriptorBuilder) {
        throw new UnsupportedOperationException();
    }

    public static LogUploader forTag(String tag) {
        throw new UnsupportedOperationException();
    }

    public void write(String line) {
        throw new UnsupportedOperationException();
    }
}
