package backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.navigation.fragment.NavHostFragment

/**
 * Back in an activity with pages: the shown page closes while there is one to go back to; on the
 * first one, [onLast] gets the press (it finishes the activity with its result).
 */
object BackPressHelper {
    @JvmStatic
    fun register(dispatcher: OnBackPressedDispatcher, host: NavHostFragment?, onLast: (OnBackPressedCallback) -> Any?): OnBackPressedCallback {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (host?.navController?.popBackStack() != true) onLast(this)
            }
        }
        dispatcher.addCallback(callback)
        return callback
    }
}
