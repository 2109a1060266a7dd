package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * One object serves several interfaces. Most methods return fixed values, and the expected type of
 * target depends on which interface is used. The no-argument constructor leaves target null.
 */
public final class ReflectiveAdapter implements Clock3, TimelineSource, PlaybackAdapter {
    // static fields
    public static ReflectiveAdapter instance;
    public static boolean classLookupDone;
    public static boolean methodLookupDone;
    public static boolean secondMethodLookupDone;
    public static Class classRef;
    public static Method methodRef;
    public static Method secondMethodRef;

    public Object target;
    /** The recorded screen video as Base64, when EnVerifyApi holds this object for its upload. */
    public String base64Content;

    public ReflectiveAdapter() {
    }

    public ReflectiveAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final long getOffsetUs(long timeUs) {
        return 0L;
    }

    @Override
    public final long getAdjustedUs(long timeUs, long offsetUs) {
        return offsetUs;
    }

    /**
     * Turns a registration result into a token. registration_id is tried first, then unregistered.
     * Otherwise the error string becomes an IOException.
     */
    @Override
    public final Object getToken(Task<?> task) {
        try {
            ((ServiceClient) this.target).getClass();
            Bundle result = (Bundle) task.getResult();
            if (result != null) {
                String token = result.getString("registration_id");
                if (token == null) {
                    token = result.getString("unregistered");
                    if (token == null) {
                        String error = result.getString("error");
                        // The error code "RST" is reported as INSTANCE_ID_RESET instead of the raw
                        // code.
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        // A result with neither a token nor an error is logged with a stack trace
                        // and treated as the service being unavailable.
                        String valueOf = String.valueOf(result);
                        // The builder is sized as 21, the length of "Unexpected response: ", plus
                        // the result text, so it never grows.
                        Log.w(
                                "FirebaseInstanceId",
                                StringUtil.concat(
                                        new StringBuilder(valueOf.length() + 21),
                                        "Unexpected response: ",
                                        valueOf),
                                new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return token;
            }
            // A null result is also reported as SERVICE_NOT_AVAILABLE.
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable thrown) {
            // This also catches the IOExceptions thrown above. rethrow lets these checked
            // exceptions leave unchanged, although getToken declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public final long getPlayoutDelayUs(long timeUs, long offsetUs) {
        return 0L;
    }

    @Override
    public final long getMaxDelayUs(long timeUs, long offsetUs) {
        // This is Long.MIN_VALUE + 1, not Long.MIN_VALUE.
        return -9223372036854775807L;
    }

    @Override
    public final MediaFrame getFrame(long timeUs) {
        // Needs target to be a MediaFrame, while setVisibility needs a View. Each method only
        // works on an instance built with the matching object.
        return (MediaFrame) target;
    }

    @Override
    public final long getStartUs(long timeUs, long offsetUs) {
        return 0L;
    }

    @Override
    public final void attachView(ViewGroup container, View view) {
    }

    @Override
    public final int getFrameIndex(long timeUs) {
        return 1;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return 0L;
    }

    @Override
    public final int getRepeatCount(long timeUs, long offsetUs) {
        return 1;
    }

    @Override
    public final void setVisibility(int visibility) {
        ((View) target).setVisibility(visibility);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable leaves unchanged. The return type
        // exists only so callers can write throw.
        throw (T) thrown;
    }
}
