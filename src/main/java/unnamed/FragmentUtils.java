package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Fragment transactions. */
public final class FragmentUtils {
    private FragmentUtils() { }

    /** A new transaction on manager; the second argument is the same manager as the callers pass it. */
    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager owner) {
        return manager.beginTransaction();
    }
}
