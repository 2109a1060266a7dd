/*
 * Static pass-throughs to ViewGroup's transition-group flag and nested scroll axes.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupCompat {
  public ViewGroupCompat() {}

  public static void setTransitionGroup(ViewGroup group, boolean isTransitionGroup) {
    group.setTransitionGroup(isTransitionGroup);
  }

  public static boolean isTransitionGroup(ViewGroup group) {
    return group.isTransitionGroup();
  }

  public static int getNestedScrollAxes(ViewGroup group) {
    return group.getNestedScrollAxes();
  }
}
