package unnamed;

import com.facebook.react.bridge.ReactSoftExceptionLogger;
import com.facebook.react.bridge.RetryableMountingLayerException;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.fabric.mounting.MountingManager;
import com.facebook.react.fabric.mounting.mountitems.MountItem;

public final class SendAccessibilityEventMountItem implements MountItem {
  public final int reactTag;
  public final int eventType;
  public final int eventData;

  public SendAccessibilityEventMountItem(int reactTag, int eventType, int eventData) {
    this.reactTag = reactTag;
    this.eventType = eventType;
    this.eventData = eventData;
  }

  @Override
  public final void execute(MountingManager mountingManager) {
    try {
      // Must run on the UI thread.
      UiThreadUtil.assertOnUiThread();
      // -1: the surface is looked up from the view's tag
      if (this.reactTag == -1) {
        mountingManager.getSurfaceManagerForView(this.eventType).sendAccessibilityEvent(this.eventType, this.eventData);
      } else {
        mountingManager.getSurfaceManagerEnforced(this.reactTag, "sendAccessibilityEvent").sendAccessibilityEvent(this.eventType, this.eventData);
      }
    } catch (RetryableMountingLayerException e) {
      ReactSoftExceptionLogger.logSoftException("Fabric.SendAccessibilityEvent", e);
    }
  }

  @Override
  public final int getSurfaceId() {
    return reactTag;
  }

  @Override
  public final String toString() {
    // For example, type 8 with data 0 gives "SendAccessibilityEvent [8] 0".
    return "SendAccessibilityEvent [" + eventType + "] " + eventData;
  }
}
