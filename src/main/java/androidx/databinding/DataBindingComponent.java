package androidx.databinding;

/**
 * The app's binding component, which the data-binding build generates for each app: the app's
 * layouts use no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
