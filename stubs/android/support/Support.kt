// Stand-in for the log sink and the navigation view-model lookup that the merged lambdas in
// app/clicks call.
package support

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

object Platform {
    @JvmStatic
    fun log(message: String, level: Int, t: Throwable?) {
        Log.println(if (level == 5) Log.WARN else Log.INFO, "Platform", message + (t?.let { ": $it" } ?: ""))
    }
}

/** The back-stack view model kept in a navigation host's store. */
class NavStoreViewModel : ViewModel() {
    @JvmField val stores = HashMap<String, ViewModelStore>()
}

object NavViewModels {
    @JvmStatic
    fun fromStore(store: ViewModelStore): NavStoreViewModel =
        ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[NavStoreViewModel::class.java]
}
