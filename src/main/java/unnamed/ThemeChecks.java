package unnamed;

import android.content.Context;
import android.view.View;

/** Where a widget checks the theme it is used in; these widgets accept any theme. */
public final class ThemeChecks {
    private ThemeChecks() {
    }

    public static void checkTheme(View view, Context context) {
    }

    public static void checkAppCompatTheme(View view, Context context) {
    }
}
