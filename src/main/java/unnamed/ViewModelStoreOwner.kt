package unnamed

public interface ViewModelStoreOwner {
    /**
     * Implementers decide whether each call returns the same ViewModelStore.
     */
    fun getViewModelStore(): ViewModelStore
}
