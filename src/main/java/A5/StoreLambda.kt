package A5

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A view model's store (kind 4) or creation extras (kind 5), taken from the owner that [owner]
 * yields when first asked.
 */
class StoreLambda(private val kind: Int, private val owner: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        val storeOwner = owner.value as ViewModelStoreOwner
        return if (kind == 4) storeOwner.viewModelStore
        else (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
