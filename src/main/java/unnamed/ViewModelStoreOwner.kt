/*
 * Declares one contract: implementers supply the ViewModelStore that holds their view models.
 */
package unnamed

import androidx.lifecycle.ViewModelStore

public interface ViewModelStoreOwner {
    fun getViewModelStore(): ViewModelStore
}
