package app.purchase

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.Operator
import id.lanmerio.whitelabel.modelnetwork.Pascabayar
import id.lanmerio.whitelabel.modelnetwork.Product
import kotlinx.coroutines.launch

/** The purchase screens' shared state, filled from PurchaseActivity's extras. */
class PurchaseViewModel : ViewModel() {
    @JvmField var categoryName: String? = null
    @JvmField var categoryId: String? = null
    @JvmField var productId: Int? = 0
    @JvmField var customerData: String? = null
    @JvmField var injectVoucher: String? = null
    @JvmField var pinVisibility: Int = android.view.View.VISIBLE
    /** The voucher code of an injection, under the name the product sheet reads. */
    var voucherCode: String?
        get() = injectVoucher
        set(value) { injectVoucher = value }
    /** The purchase's step; a finished payment goes back to the form (0). */
    @JvmField val step = MutableLiveData(0)

    fun setStep(value: Int) {
        step.value = value
    }

    /** The web purchase's payment; a finished one goes back to the page (0). */
    @JvmField val paymentState = MutableLiveData(0)

    fun setPaymentState(value: Int) {
        paymentState.value = value
    }

    /** A transaction's record on its detail page, and the failure of its load. */
    @JvmField val detailLiveData = MutableLiveData<Any?>()
    @JvmField val errorLiveData = MutableLiveData<String?>()
    @JvmField val prabayarResult = detailLiveData
    @JvmField val pascabayarResult = detailLiveData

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

    /** A request is running; the prepaid page reads it as loadingLiveData. */
    @JvmField val loading = MutableLiveData(false)
    @JvmField val loadingLiveData = loading

    /** The operators of the number typed, the one chosen, and its products. */
    @JvmField val operatorList = MutableLiveData<List<Operator>>()
    @JvmField val selectedOperator = MutableLiveData<Operator?>()
    @JvmField val products = MutableLiveData<List<Product>>()
    @JvmField val product = MutableLiveData<Product?>()

    /** The postpaid products and the one chosen. */
    @JvmField val pascabayars = MutableLiveData<List<Pascabayar>>()
    @JvmField val pascabayarList = pascabayars
    @JvmField val selectedPascabayar = MutableLiveData<Pascabayar?>()

    /** The postpaid product chosen, as the check-bill button reads it. */
    @JvmField val pascabayar = selectedPascabayar

    /** The last bill check, its rows and the total to pay, as the bill sheet shows them. */
    @JvmField var inquiryData: id.lanmerio.whitelabel.modelnetwork.Pascabayarinquiry? = null
    val inquiry get() = inquiryData
    @JvmField val details = MutableLiveData<ArrayList<id.lanmerio.whitelabel.data.entities.Detail>>()
    @JvmField val totalPayment = MutableLiveData<String>()

    /** Shows the operators; with one chosen, its products load. */
    fun setItems(session: AccountViewModel, items: List<Operator>) {
        operatorList.value = items
        val operator = selectedOperator.value ?: return
        fetchOperatorDetail(session, JsonObject().apply { addProperty("operator_id", operator.id) })
    }

    /** Loads the products of the operator that [body] names. */
    fun fetchOperatorDetail(session: AccountViewModel, body: JsonObject) {
        viewModelScope.launch { ProductLoadTask(session, body) }
    }

    /** The same values under the names the purchase pages read them by. */
    @JvmField val activityIntent = navigationLiveData
    /** The operator selector's and the prepaid page's loading state. */
    @JvmField val statusLiveData = loading
    @JvmField val voucherLiveData = products
    @JvmField val resultLiveData = detailLiveData
    @JvmField val messageLiveData = errorLiveData
    @JvmField val selection = product
    @JvmField val postpaidSelection = product

    /** The operators whose prefixes the typed number matches. */
    @JvmField val prefixLiveData = MutableLiveData<List<Operator>>()

    /** Shows the operators that the typed number matches ([matches], none when null). */
    fun filterOperators(matches: ArrayList<*>?, categories: List<*>?, session: AccountViewModel, length: Int, pageSize: Int) {
        @Suppress("UNCHECKED_CAST")
        prefixLiveData.value = (matches as ArrayList<Operator>?) ?: ArrayList()
    }

    /** Starts over: no operator matched and no products shown. */
    fun loadProducts(matches: ArrayList<*>?, categories: List<*>?, session: AccountViewModel, start: Int, position: Int) {
        filterOperators(matches, categories, session, start, position)
        products.value = emptyList()
    }

    /** The products of the operator that [body] names, under the name the number watcher calls. */
    fun fetchOperatorInfo(session: AccountViewModel, body: JsonObject) = fetchOperatorDetail(session, body)

    /** The number prefix that the operator lookup sends. */
    @JvmField var prefix: String? = null

    /** A bill check's outcome, and the amount and price that the nominal pages show. */
    @JvmField val status = MutableLiveData<Any?>()
    @JvmField val nominal = MutableLiveData<Any?>()
    @JvmField val amount = MutableLiveData<Any?>()
    @JvmField val price = MutableLiveData<Any?>()
}
