package app.sign

import androidx.lifecycle.ViewModel

/** The sign-in screens' shared state: the PIN screen's mode and the outcome of a step. */
class ResultOwner : ViewModel() {
    @JvmField
    var mode: String? = null

    @JvmField
    var result: String? = null

    /** The mode, as the code verification names it. */
    var verifyMode: String?
        get() = mode
        set(value) {
            mode = value
        }

    /** The code screen's countdown before a code may be sent again. */
    var countDownTimer: android.os.CountDownTimer? = null
}
