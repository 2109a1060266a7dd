package unnamed;

import android.view.View;

import com.valrevia.enverify.IDVerifyCallbackImpl;
import com.valrevia.enverify.nonIcao.CurrentPhase;
import com.valrevia.enverify.nonIcao.NonIcaoActivity;
import com.valrevia.enverify.nonIcao.NonIcaoPhotoPreviewActivity;

/**
 * Keeps the shown photo: the first becomes the front and the camera asks for the back; the second
 * becomes the back, both go to the back office as the document's photos, and the flow's screens
 * close.
 */
public final class PreviewUseListener implements View.OnClickListener {
    public final NonIcaoPhotoPreviewActivity activity;

    public PreviewUseListener(NonIcaoPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.phase != CurrentPhase.SECOND) {
            NonIcaoActivity.frontPhoto = activity.previewBitmap;
            activity.finish();
            return;
        }
        NonIcaoActivity.backPhoto = activity.previewBitmap;
        NonIcaoDocuments documents = new NonIcaoDocuments();
        documents.bitmaps.add(NonIcaoActivity.frontPhoto);
        documents.bitmaps.add(NonIcaoActivity.backPhoto);
        NonIcaoDocuments.instance = documents;
        NonIcaoActivity.frontPhoto = null;
        NonIcaoActivity.backPhoto = null;
        IDVerifyCallbackImpl callback = IDVerifyCallbackImpl.getInstance();
        callback.onNonIcaoCompleted();
        callback.postNonIcaoData();
        if (NonIcaoActivity.activityInstance != null) {
            NonIcaoActivity.activityInstance.finish();
        }
        activity.finish();
    }
}
