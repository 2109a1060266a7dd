package unnamed;

import io.codevo.odea.tapauth.nfc.ReadError;

/** Receives the end of a chip read: the document as Base64 JSON, or why it failed. */
public interface ReadResultCallback {
    void onSuccess(String document);

    void onError(ReadError error);
}
