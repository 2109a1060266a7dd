/*
 * Declares five asynchronous requests. Each takes request options and a listener typed to its
 * response, and returns a PendingCall handle.
 */
package unnamed;

@MetadataKeep
public interface SealService {
    PendingCall sealAccount(RequestOptions options, SealListener<SealResponse> listener);

    PendingCall sealWithKey(KeyRequest keyInfo, RequestOptions options, SealListener<KeyResponse> listener);

    PendingCall sealDocument(SealRequest token, RequestOptions options, SealListener<SealResponse> listener);

    PendingCall sealPayload(PayloadRequest payload, RequestOptions options, SealListener<PayloadResponse> listener);

    PendingCall sealStatus(RequestOptions options, SealListener<PayloadResponse> listener);
}
