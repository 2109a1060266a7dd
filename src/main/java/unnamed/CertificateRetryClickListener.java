package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** "Try Again" on the certificate error dialog: the activity starts over. */
public final class CertificateRetryClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public CertificateRetryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.recreate();
    }
}
