package backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.navigation.fragment.NavHostFragment

/** Back in an activity with pages, as BackPressHelper handles it. */
object BackPressedHelper {
    @JvmStatic
    fun addCallback(dispatcher: OnBackPressedDispatcher, host: NavHostFragment?, onLast: (OnBackPressedCallback) -> Any?): OnBackPressedCallback =
        BackPressHelper.register(dispatcher, host, onLast)
}
