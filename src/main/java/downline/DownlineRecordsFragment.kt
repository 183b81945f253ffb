/*
 * Shows one downline tab's records in a RecyclerView built in code. Subclasses choose which
 * ReferralViewModel list, next-page flag, page counter and loader to use. Page 1 loads when the
 * view appears with no records. The next page loads when a scroll reaches the bottom and more
 * pages exist. Each change to the list replaces every adapter row with records mapped to Detail.
 */
package downline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DepositAdapter
import base.BaseFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.data.entities.Detail
import util.formatRupiah

/**
 * A downline tab of records, a page at a time as the list reaches its end: each record's
 * description and its amount, status and time.
 */
abstract class DownlineRecordsFragment : BaseFragment() {
    /**
     * Scoped to the activity, so both tabs share one view model and their lists survive tab
     * switches.
     */
    protected val viewModel: ReferralViewModel by activityViewModels()
    private val adapter = DepositAdapter(ArrayList())

    protected abstract fun records(): LiveData<ArrayList<JsonObject>>
    protected abstract fun hasMore(): LiveData<Boolean>
    protected abstract fun page(): Int
    protected abstract fun load(page: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom. With page 1 loaded and more pages
                // available, this asks for page 2.
                if (!recyclerView.canScrollVertically(1) && hasMore().value == true) load(page() + 1)
            }
        })
        records().observe(viewLifecycleOwner) { adapter.replace(it.orEmpty().map(::row)) }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips loading when the shared view model already holds records, for example when
        // returning to the tab.
        if (records().value.isNullOrEmpty()) load(1)
    }

    private fun row(record: JsonObject): Detail {
        // Returns the first named key whose value is a JSON primitive, as a string, or null.
        fun text(vararg names: String) = names.firstNotNullOfOrNull { name ->
            record.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        }
        // "15000.50" becomes 15000 before formatting; a non-numeric value gives null.
        val amount = text("nominal", "amount", "komisi", "jumlah")?.toBigDecimalOrNull()?.toLong()?.formatRupiah(true)
        val title = text("keterangan", "description", "name", "bank_name") ?: amount ?: "-"
        // Missing parts are dropped, so a record with only a status shows just that status.
        val details = listOfNotNull(amount, text("status"), text("created_at", "date")).joinToString(" · ")
        return Detail(title, details, copied = false)
    }
}

/** The downline's commissions (api/referral/komisi). */
class CommissionFragment : DownlineRecordsFragment() {
    override fun records() = viewModel.komisiList
    override fun hasMore() = viewModel.komisiHasNextPage
    override fun page() = viewModel.komisiPage
    override fun load(page: Int) = viewModel.loadKomisi(accountViewModel(), page)
}

/** The commission withdrawals (api/referral/withdrawal). */
class WithdrawalFragment : DownlineRecordsFragment() {
    override fun records() = viewModel.withdrawalList
    override fun hasMore() = viewModel.withdrawalHasNextPage
    override fun page() = viewModel.withdrawalPage
    override fun load(page: Int) = viewModel.loadWithdrawal(accountViewModel(), page)
}
