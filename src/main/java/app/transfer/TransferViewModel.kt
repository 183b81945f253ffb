package app.transfer

import androidx.lifecycle.ViewModel

/** The transfer screens' shared state. */
class TransferViewModel : ViewModel() {
    /** The page that TransferActivity opened, so that it opens once. */
    @JvmField
    var page: Int? = null
}
