/*
 * Orders ActivityTransition objects by activity type and then by transition type, both ascending.
 * Keys are compared with < rather than subtracted, so the result stays correct for any int values.
 */
package unnamed;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator<Object> {
    @Override 
    public final int compare(Object obj, Object obj2) {
        ActivityTransition activityTransition = (ActivityTransition) obj;
        ActivityTransition activityTransition2 = (ActivityTransition) obj2;
        Preconditions.checkNotNull(activityTransition);
        Preconditions.checkNotNull(activityTransition2);
        int i = activityTransition.getActivityType();
        int i2 = activityTransition2.getActivityType();
        if (i != i2) {
            return i < i2 ? -1 : 1;
        }
        int i3 = activityTransition.getTransitionType();
        int i4 = activityTransition2.getTransitionType();
        // Ties on both keys give 0; otherwise the transition type decides, e.g. (activity 3,
        // transition 0) against (3, 1) gives -1.
        if (i3 == i4) {
            return 0;
        }
        return i3 < i4 ? -1 : 1;
    }
}
