/*
 * Mutable holder pairing an Activity with the ActivityCallback listener kept alongside it.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHolder {
    public ActivityCallback listener;
    public Activity activity;
}
