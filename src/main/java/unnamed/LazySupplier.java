package unnamed;

@SuppressWarnings("unchecked")
public final class LazySupplier<T> implements Provider2<T> {
  /**
   * A private sentinel marks the unset state instead of null, so a null returned by the provider
   * is still cached and never recomputed.
   */
  public static final Object NOT_SET = new Object();
  public volatile Object value = NOT_SET;
  public volatile Provider2<T> provider;

  public LazySupplier(Provider2<T> provider) {
    this.provider = provider;
  }

  // Double-Checked Locking (DCL)
  @Override
  public final T get() {
    Object instance = value;
    if (instance == NOT_SET) {
      synchronized (this) {
        instance = value;
        if (instance == NOT_SET) {
          instance = provider.get();
          value = instance;

          // The provider is no longer needed once the value is cached.
          provider = null;
        }
      }
    }
    return (T) instance;
  }
}
