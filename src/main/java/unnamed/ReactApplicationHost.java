package unnamed;

/**
 * An Application that owns the React Native host.
 */
public interface ReactApplicationHost {
    ReactNativeHostBase getReactNativeHost();
}
