package unnamed;

import android.view.View;

import com.valrevia.enverify.nonIcao.NonIcaoPhotoPreviewActivity;

import java.io.File;

/** Drops the shown photo and returns to the camera to take that side again. */
public final class PreviewRepeatListener implements View.OnClickListener {
    public final NonIcaoPhotoPreviewActivity activity;

    public PreviewRepeatListener(NonIcaoPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new File(NonIcaoPhotoPreviewActivity.photoPath).delete();
        activity.finish();
    }
}
