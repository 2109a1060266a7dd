/*
 * Layout shadow node that gives each child added to it the width and height of the modal host, so
 * children fill the screen area.
 */
package unnamed;

import android.graphics.Point;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactShadowNodeImpl;
import com.facebook.react.views.modal.ModalHostHelper;

public final class ScreenSizedContainer extends LayoutShadowNode {
  @Override
  public final void addChildAt(ReactShadowNodeImpl child, int index) {
    super.addChildAt(child, index);
    // The size is read again on each insertion.
    Point screenSize = ModalHostHelper.getModalHostSize(this.getThemedContext());
    child.setStyleWidth(screenSize.x);
    child.setStyleHeight(screenSize.y);
  }
}
