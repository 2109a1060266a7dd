package unnamed;

import com.facebook.react.modules.core.PermissionListener;

/** A React host screen that asks for permissions and hands the result to one listener. */
public interface PermissionRequester {
    void requestPermissionsWithCallback(String[] permissions, int requestCode, PermissionListener listener);
}
