package app.transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.BankTransfer
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaDetail
import kotlinx.coroutines.launch

/** The transfer screens' shared state. */
class TransferViewModel : ViewModel() {
    /** The page that TransferActivity opened, so that it opens once. */
    @JvmField
    var page: Int? = null

    /** The history page to load next, and the search that filters it. */
    @JvmField var historyPage: Int = 1
    @JvmField var searchText: String = ""

    @JvmField val isLoading = MutableLiveData(false)
    @JvmField val hasNextPage = MutableLiveData(false)

    /** The history screen reads the loading flag as its empty state and the next-page flag as its card. */
    @JvmField val emptyState = isLoading
    @JvmField val cardVisible = hasNextPage

    /** The transfer that the detail page shows: a member transfer or a bank transfer, as loaded. */
    @JvmField val detail = MutableLiveData<Any?>()
    @JvmField val sesamaDetail = detail
    @JvmField val bankDetail = detail
    @JvmField val loading = MutableLiveData<Boolean>()

    /** The banks that money can be sent to. */
    @JvmField val bankList = MutableLiveData<List<BankTransfer>>()

    /** Transfers to members ("app") and to bank accounts ("sendmoney"). */
    @JvmField val appHistory = MutableLiveData<ArrayList<TransferSesamaDetail>>()
    @JvmField val sendMoneyHistory = MutableLiveData<ArrayList<TransferBankDetail>>()

    fun setAppItems(items: List<TransferSesamaDetail>) = appHistory.addPage(items)

    fun setSendMoneyItems(items: List<TransferBankDetail>) = sendMoneyHistory.addPage(items)

    /** A page is appended to a non-empty list; an empty page or list replaces it. */
    private fun <T> MutableLiveData<ArrayList<T>>.addPage(items: List<T>) {
        val current = value
        value = if (current.isNullOrEmpty() || items.isEmpty()) ArrayList(items) else ArrayList(current + items)
    }

    fun setSesamaHistory(items: List<TransferSesamaDetail>) = setAppItems(items)

    fun setBankHistory(items: List<TransferBankDetail>) = setSendMoneyItems(items)

    /** Loads a page of member transfers (the first when page is null). */
    fun loadAppHistory(session: AccountViewModel, page: Int?) {
        historyPage = page ?: 1
        viewModelScope.launch { fetchSesamaHistory(session) }
    }

    fun loadSendMoneyHistory(session: AccountViewModel, page: Int?) {
        historyPage = page ?: 1
        viewModelScope.launch { fetchBankHistory(session) }
    }
}
