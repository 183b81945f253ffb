package app.helpers

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/** Small helpers of the sign-in screens. */
object Helpers {
    /** A value made by [initializer] on first use. */
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Routes back presses to [onBack] while [owner] is at least started. */
    @JvmStatic
    fun addBackPressedCallback(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, onBack: (OnBackPressedCallback) -> Any?): OnBackPressedCallback {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack(this)
            }
        }
        dispatcher.addCallback(owner, callback)
        return callback
    }
}
