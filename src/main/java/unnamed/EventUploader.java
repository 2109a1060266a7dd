package unnamed;

import java.util.Map;

/**
 * Lost internal of a bundled library, written from its callers (PdfPageListener): only the members they use.
 */
public interface EventUploader {
    void upload(String eventCode, int responseData, Throwable eventId, byte[] eventTimestamp, Map args);
}
