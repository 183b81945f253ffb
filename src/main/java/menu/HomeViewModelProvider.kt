package menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.tasks.HomeViewModel
import app.sign.DefaultProvider

/**
 * The home tab's view-model parts: the host activity's store and extras, as DefaultProvider gives
 * them, and (variant 2) a factory that hands out the activity's HomeViewModel, so that the tab and
 * MainActivity share one.
 */
open class HomeViewModelProvider(fragment: Fragment, variant: Int) : DefaultProvider(fragment, variant) {
    override fun invoke(): Any? {
        if (variant != 2) return super.invoke()
        val activity = fragment.requireActivity()
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ViewModelProvider(activity)[HomeViewModel::class.java] as T
        }
    }
}
