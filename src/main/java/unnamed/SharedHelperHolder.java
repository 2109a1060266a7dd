/*
 * Lazily creates one ContextBoundHelper under a lock and hands that same object to every caller.
 */
package unnamed;

import android.content.Context;

public final class SharedHelperHolder {
  public static final SharedHelperHolder sharedHolder = new SharedHelperHolder();
  public ContextBoundHelper helper = null;

  public static ContextBoundHelper getHelper(Context context) {
    synchronized (sharedHolder) {
      if (sharedHolder.helper == null) {
        // The application context is preferred; only the first caller's context is used and later
        // ones are ignored.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sharedHolder.helper = new ContextBoundHelper(appContext);
      }

      return sharedHolder.helper;
    }
  }
}
