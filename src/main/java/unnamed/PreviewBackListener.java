package unnamed;

import android.view.View;

import com.valrevia.enverify.nonIcao.NonIcaoPhotoPreviewActivity;

/** The preview's back button: returns to the camera for the same side. */
public final class PreviewBackListener implements View.OnClickListener {
    public final NonIcaoPhotoPreviewActivity activity;

    public PreviewBackListener(NonIcaoPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
