package deposit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A deposit's detail: a record handed in (preset) or the one fetched by its id. */
class DepositDetailViewModel : ViewModel() {
    @JvmField var isPreset: Boolean = false
    @JvmField var presetJson: String? = null

    /** The deposit shown; the fetch posts it as its result. */
    @JvmField val depositLive = MutableLiveData<Any?>()
    @JvmField val depositResult = depositLive
}
