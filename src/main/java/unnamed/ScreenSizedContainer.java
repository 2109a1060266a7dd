package unnamed;

import android.graphics.Point;

public final class ScreenSizedContainer extends com.facebook.react.uimanager.b {
  @Override
  public final void addChildAt(LayoutNode child, int index) {
    // Every added child is forced to the display's width and height.
    super.addChildAt(child, index);
    Point screenSize = DisplaySizes.getDisplaySize(this.getThemedContext());
    child.setStyleWidth(screenSize.x);
    child.setStyleHeight(screenSize.y);
  }
}
