/*
 * Setter contract for a drawer view of type T: opening and closing it, and applying colour, lock
 * mode, position, width and keyboard-dismiss settings passed as boxed Integer, Float or String
 * values.
 */
package unnamed;

import android.view.View;

public interface DrawerLayoutManagerInterface<T extends View>
{
    void closeDrawer(final T p0);
    
    void openDrawer(final T p0);
    
    void setDrawerBackgroundColor(final T p0, final Integer p1);
    
    void setDrawerLockMode(final T p0, final String p1);
    
    void setDrawerPosition(final T p0, final String p1);
    
    void setDrawerWidth(final T p0, final Float p1);
    
    void setKeyboardDismissMode(final T p0, final String p1);
    
    void setStatusBarBackgroundColor(final T p0, final Integer p1);
}
