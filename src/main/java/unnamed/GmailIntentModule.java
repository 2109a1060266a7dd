/*
 * Share module aimed at one fixed app package. It supplies that package name, leaves the activity
 * class name and data type null, and its shareWithOptions lets the base class process the options
 * before sending the intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public final class GmailIntentModule extends ShareModuleBase {
    
    public GmailIntentModule(
            final ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }
    
    @Override
    public final String getActivityClassName() {
        return null;
    }
    
    @Override
    public final String getTargetPackage() {
        return "com.google.android.gm";
    }
    
    @Override
    public final String getDataType() {
        return null;
    }
    
    @Override
    public final void shareWithOptions(final ReadableMap readableMap)
                                                 throws ActivityNotFoundException {
        super.shareWithOptions(readableMap);
        // sendIntent runs after super.shareWithOptions, so whatever the base class builds from the
        // options is in place first; an ActivityNotFoundException reaches the caller.
        this.sendIntent(null);
    }
}
