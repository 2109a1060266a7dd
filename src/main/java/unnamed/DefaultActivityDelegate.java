package unnamed;

/**
 * The delegate for a ReactBaseActivity, running the activity's own main component.
 */
public class DefaultActivityDelegate extends ActivityDelegate {
    public DefaultActivityDelegate(ReactBaseActivity activity) {
        super(activity, activity.getMainComponentName());
    }
}
