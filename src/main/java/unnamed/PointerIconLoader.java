package unnamed;

import android.content.Context;
import android.view.PointerIcon;

public final class PointerIconLoader
{
    /**
     * Takes the icon type first, reversing the argument order of PointerIcon.getSystemIcon.
     */
    public static PointerIcon getSystemIcon(final int n, final Context context) {
        return PointerIcon.getSystemIcon(context, n);
    }
}
