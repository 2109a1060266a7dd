package unnamed;

import android.widget.FrameLayout;

import com.dradeno.dokatrust.ui.DokaTrustManager;

import java.io.IOException;
import java.util.Map;

public final class PdfPageListener implements ResponseCallback {

    public final Object delegate;

    /**
     * Only instances built with this constructor support onResponse. The other constructor stores a
     * PdfRenderer, and onResponse then fails its cast.
     */
    public PdfPageListener(EventUploader handleMessageImpl) {
        this.delegate = handleMessageImpl;
    }

    public PdfPageListener(PdfRenderer pdfRenderer, FrameLayout layout) {
        this.delegate = pdfRenderer;
        kotlin.LazyKt.lazy(new PageLayouts.Factory(layout));
        try {
            if (false) {
                throw (IOException) null;
            }
            // Adds the renderer's view to the given layout.
            layout.addView(pdfRenderer.getPdfView());
        } catch(IOException exception) {
            DokaTrustManager manager = DokaLogger.manager;
            DokaLogger.logError("PDF Page Error: ", exception.getCause());
        }
    }

    /**
     * Passes every argument unchanged to the uploader.
     */
    @Override
    public final void onResponse(String eventCode, int responseData, Throwable eventId, byte[] eventTimestamp, Map args) {
        ((EventUploader) this.delegate).upload(eventCode, responseData, eventId, eventTimestamp, args);
    }
}
