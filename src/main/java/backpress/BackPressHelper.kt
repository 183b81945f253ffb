package backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.navigation.fragment.NavHostFragment

/**
 * Back in an activity with pages: while its page host is there, the press goes to [onLast] (it
 * finishes the activity with its result).
 */
object BackPressHelper {
    @JvmStatic
    fun register(dispatcher: OnBackPressedDispatcher, host: NavHostFragment?, onLast: (OnBackPressedCallback) -> Any?): OnBackPressedCallback =
        dispatcher.addCallback(host) { onLast(this) }
}
