package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

/**
 * Log sink that writes to an uploader keyed by tag. Set-up and logging failures are swallowed, so
 * neither the constructor nor log ever throws.
 */
public final class RemoteLogger implements LogSink {
    public final String tag;

    public RemoteLogger(Context context, List<String> hosts, String operator, ValueSupplier<SSLSocketFactory> sslSocketFactory) {
        String baseTag = (String) LogKeys.LOG_TAG.get();
        // A null or empty list means no host.
        String host = CollectionUtils.isEmpty(hosts) ? null : hosts.get(0);
        // The operator is prefixed to the base tag: "op" and "_log" give "op_log".
        String tag = String.format("%s%s", operator, baseTag);
        this.tag = tag;
        try {
            // A socket factory wins over the first host. With neither, the default init runs with
            // 1000000L.
            if (sslSocketFactory != null && sslSocketFactory.get() != null) {
                Logger2.log("#OLOG04#" + " #OLOG05#" + tag);
                LogUploader.initWithSocketFactory(context.getApplicationContext(), tag, loadPublicKey(), new SocketFactoryHolder(sslSocketFactory));
            } else if (Strings.isNotEmpty(host)) {
                Logger2.log("#OLOG02#" + host + "#OLOG05#" + tag);
                LogUploader.initWithHost(context.getApplicationContext(), tag, loadPublicKey(), host);
            } else {
                Logger2.log("#OLOG03#" + " #OLOG05#" + tag);
                Context applicationContext = context.getApplicationContext();
                byte[] publicKey = loadPublicKey();
                synchronized (LogUploader.class) {
                    LogUploader.init(applicationContext, tag, publicKey, 1000000L, null, new DescriptorBuilder());
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Checks that the configured Base64 key parses as an X.509 public key under the configured
     * algorithm. Returns its encoding, or null on any failure; callers pass that null on
     * unchanged.
     */
    public static byte[] loadPublicKey() {
        byte[] result;
        try {
            byte[] decodedKey = Base64.decode((String) LogKeys.PUBLIC_KEY.get(), 0);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance((String) LogKeys.KEY_ALGORITHM.get());
            result = keyFactory.generatePublic(x509EncodedKeySpec).getEncoded();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void log(String logMessage, Throwable t) {
        String tag = this.tag;
        try {
            LogUploader.forTag(tag).write(logMessage);
            // The stack trace is written as a separate entry after the message.
            if (t != null) {
                final StringWriter sw = new StringWriter();
                t.printStackTrace(new PrintWriter(sw));
                LogUploader.forTag(tag).write(sw.toString());
            }
        } catch (Exception ignored) {
        }
    }
}
