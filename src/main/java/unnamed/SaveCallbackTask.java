package unnamed;

import com.valrevia.enverify.service.ServiceCall;

/** Uploads the non-ICAO photos on ServiceCall.postNonIcaoData's worker thread. */
public final class SaveCallbackTask implements Runnable {
    private final ServiceCall call;
    private final NonIcaoDocuments documents;

    public SaveCallbackTask(int kind, ServiceCall call, NonIcaoDocuments documents) {
        this.call = call;
        this.documents = documents;
    }

    @Override
    public void run() {
        ServiceCall.uploadNonIcaoDocuments(call, documents);
    }
}
