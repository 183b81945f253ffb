package deposit

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.lanmerio.whitelabel.data.entities.Bank

/** The deposit screens' shared state: the top-up form's payment methods and a submitted deposit. */
open class DepositViewModel : ViewModel() {
    /** The customer record that DepositActivity was opened with. */
    @JvmField var customer: String? = null

    /** The page that DepositActivity opened, so that it opens once. */
    @JvmField var page: Int? = null

    /** Set to finish with this result when back is pressed. */
    @JvmField var resultIntent: Intent? = null

    /** The payment methods are loading; their list. */
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val bankList = MutableLiveData<List<Bank>>()

    /** A submitted deposit's data, the result to finish with, and that both are set. */
    @JvmField var data: String? = null
    @JvmField var intent: Intent? = null
    @JvmField var isReady: Boolean = false
}
