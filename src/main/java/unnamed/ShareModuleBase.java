package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

/** A share target: sends the shared message to one app's activity. */
public abstract class ShareModuleBase {
    public final ReactApplicationContext reactContext;
    public Intent intent;

    public ShareModuleBase(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public abstract String getActivityClassName();

    public abstract String getTargetPackage();

    public abstract String getDataType();

    public void shareWithOptions(ReadableMap options) throws ActivityNotFoundException {
        intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getDataType() != null ? getDataType() : "text/plain");
        if (options.hasKey("message")) {
            intent.putExtra(Intent.EXTRA_TEXT, options.getString("message"));
        }
        if (getTargetPackage() != null) {
            intent.setPackage(getTargetPackage());
        }
    }

    public void sendIntent(Intent chooser) throws ActivityNotFoundException {
        Intent toStart = chooser != null ? chooser : intent;
        toStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reactContext.startActivity(toStart);
    }
}
