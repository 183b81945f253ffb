package app.clicks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The view-model parts of a lazily found owner (such as the sign-in graph's back-stack entry):
 * kind 8 its store, kind 9 its creation extras (none when it has no default factory).
 */
class OwnerLambda(private val kind: Int, private val owner: Lazy<*>) : () -> Any? {
    override fun invoke(): Any? {
        val resolved = owner.value as ViewModelStoreOwner
        return if (kind == 8) {
            resolved.viewModelStore
        } else {
            (resolved as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
