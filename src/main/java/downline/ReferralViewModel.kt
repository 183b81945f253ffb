/*
 * Holds, for each downline list, a page counter plus LiveData for its rows, loading flag and
 * next-page flag. Each load method stores its page first and then launches its loader in
 * viewModelScope, so these launches end when the view model is cleared.
 */
package downline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** The downline tabs' lists: members, commissions and withdrawals, each paged. */
class ReferralViewModel : ViewModel() {
    /** The downline page to load next; commissions and withdrawals keep their own. */
    var page = 1
    var komisiPage = 1
    var withdrawalPage = 1

    val downlineList = MutableLiveData<ArrayList<JsonObject>>()
    val downlineLoading = MutableLiveData(false)
    val downlineHasNextPage = MutableLiveData(false)

    val komisiList = MutableLiveData<ArrayList<JsonObject>>()
    val komisiLoading = MutableLiveData(false)
    val komisiHasNextPage = MutableLiveData(false)

    val withdrawalList = MutableLiveData<ArrayList<JsonObject>>()
    val withdrawalLoading = MutableLiveData(false)
    val withdrawalHasNextPage = MutableLiveData(false)

    /** Each page is added after the ones before it. */
    fun addDownline(items: List<JsonObject>) = downlineList.append(items)
    fun addKomisi(items: List<JsonObject>) = komisiList.append(items)
    fun addWithdrawal(items: List<JsonObject>) = withdrawalList.append(items)

    private fun MutableLiveData<ArrayList<JsonObject>>.append(items: List<JsonObject>) {
        // Builds a new list instead of changing the old one, so observers receive a new value. A
        // null list counts as empty; for example, 10 rows plus 10 gives 20.
        value = ArrayList((value ?: ArrayList()) + items)
    }

    fun loadKomisi(session: AccountViewModel, page: Int) {
        // Set before the launch because fetchKomisi reads komisiPage from here.
        komisiPage = page
        viewModelScope.launch { KomisiLoader(this@ReferralViewModel, session).load() }
    }

    fun loadWithdrawal(session: AccountViewModel, page: Int) {
        withdrawalPage = page
        viewModelScope.launch { WithdrawalLoader(this@ReferralViewModel, session).load() }
    }

    fun loadDownline(session: AccountViewModel, page: Int) {
        this.page = page
        viewModelScope.launch { DownlineLoader(this@ReferralViewModel, session).load() }
    }
}
