package app.sign

import androidx.lifecycle.ViewModel

/** The sign-in screens' shared state: the PIN screen's mode and the outcome of a step. */
class ResultOwner : ViewModel() {
    @JvmField
    var mode: String? = null

    @JvmField
    var result: String? = null
}
