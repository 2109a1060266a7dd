package unnamed;

import android.view.View;

import com.valrevia.enverify.nonIcao.NonIcaoActivity;

/** The camera screen's back button: leaves the document photos, dropping any taken. */
public final class ActivityBackListener implements View.OnClickListener {
    public final NonIcaoActivity activity;

    public ActivityBackListener(NonIcaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NonIcaoActivity.frontPhoto = null;
        NonIcaoActivity.backPhoto = null;
        activity.finish();
    }
}
