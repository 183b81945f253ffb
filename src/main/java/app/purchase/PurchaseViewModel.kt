package app.purchase

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The purchase screens' shared state, filled from PurchaseActivity's extras. */
class PurchaseViewModel : ViewModel() {
    @JvmField var categoryName: String? = null
    @JvmField var categoryId: String? = null
    @JvmField var productId: Int = 0
    @JvmField var customerData: String? = null
    @JvmField var injectVoucher: String? = null
    @JvmField var pinVisibility: Int = android.view.View.VISIBLE

    /** The destination that PurchaseActivity opened, so that it opens once. */
    @JvmField var page: Int? = null

    /** Set to finish with this result when back is pressed. */
    @JvmField var resultIntent: Intent? = null

    @JvmField var contactLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var permissionLauncher: ActivityResultLauncher<String>? = null

    /** An activity to start for a result, posted by a page. */
    @JvmField val navigationLiveData = MutableLiveData<Intent?>()

    /** The number picked from the contacts. */
    @JvmField val phoneNumber = MutableLiveData<String>()
}
