/*
 * Builds one fragment per transaction-history tab and records the tab title in its arguments. Each
 * fragment reads and writes the activity-scoped TransactionHistoryViewModel. Parallel when
 * branches pick that title's own list, cache, keyword, loading and has-more fields, and any other
 * title falls to the prepaid ones. Fetches fill the view model's LiveData, and observers pass it
 * on to the adapter. Reaching the end of the list loads the next page, a search edit restarts from
 * page one, and a tapped row opens its detail.
 */
package tab

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DepositAdapter
import app.transactionhistory.Deposit
import app.transactionhistory.PascaBayar
import app.transactionhistory.Pulsa
import app.transactionhistory.TransactionHistoryViewModel
import base.BaseFragment
import com.google.gson.Gson
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.deposit.DepositActivity
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity
import id.lanmerio.whitelabel.data.entities.Detail
import kotlinx.coroutines.launch
import util.formatRupiah

/** The history's pages by their tab title. */
object HistoryPageFactory {
    @JvmStatic
    fun create(type: String): HistoryPageFragment = HistoryPageFragment().apply {
        // The title lives in the arguments, so a tab recreated by the system keeps its type.
        arguments = Bundle().apply { putString("type", type) }
    }
}

/**
 * One history tab ("Prabayar", "Pascabayar" or "Deposit"): its transactions, newest first, a page
 * at a time as the list reaches its end, filtered by the search text; a row opens its detail.
 */
class HistoryPageFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the tabs share one instance and a tab's loaded pages survive its
     * view being destroyed.
     */
    private val history: TransactionHistoryViewModel by activityViewModels()
    private val type get() = arguments?.getString("type") ?: "Prabayar"
    private val adapter = DepositAdapter(ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val search = EditText(context).apply {
            hint = "Cari"
            isSingleLine = true
        }
        val loader = ProgressBar(context).apply { visibility = View.GONE }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HistoryPageFragment.adapter
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) being false means the list is at its bottom; a next page
                // is asked for only while the tab's has-more flag is true.
                if (!recyclerView.canScrollVertically(1) && hasMore().value == true) load(nextPage())
            }
        })
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit replaces the keyword with the trimmed text and restarts the tab from
                // page one.
                setKeyword(s?.toString()?.trim().orEmpty())
                reload()
            }
        })
        // Row positions match source indices because toRows maps the list one-to-one in order;
        // getOrNull skips a position the list no longer has.
        adapter.onClick = { position -> source().value?.getOrNull(position)?.let { open(it) } }
        loading().observe(viewLifecycleOwner) { loader.visibility = if (it == true) View.VISIBLE else View.GONE }
        // A cleared list (null) shows as no rows.
        source().observe(viewLifecycleOwner) { adapter.replace(toRows(it)) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(loader)
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an empty or unloaded tab is fetched, so coming back to a tab keeps its pages.
        if (source().value.isNullOrEmpty()) reload()
    }

    /**
     * Opens a transaction's detail: a deposit's on the deposit screen, an order's on the purchase
     * screen, each with the record, as their detail pages read it.
     */
    private fun open(item: Any) {
        val deposit = item is Deposit
        // Every non-deposit record, prepaid or postpaid, goes to the purchase screen; only
        // PascaBayar gets the "Pascabayar" category.
        val intent = Intent(requireContext(), if (deposit) DepositActivity::class.java else PurchaseActivity::class.java)
            .putExtra("page", if (deposit) R.id.depositDetailFragment else R.id.purchase_itemhistory)
            .putExtra("category_name", if (item is PascaBayar) "Pascabayar" else "Prabayar")
            .putExtra("customer", Gson().toJson(item))
            .putExtra("token", accountViewModel.token)
            .putExtra("userInfoString", accountViewModel.userInfoString)
        startActivity(intent)
    }

    /** Loads the first page again, in place of the list. */
    fun reload() {
        // The cache is cleared first so that nextPage starts again, and the list so that old rows
        // vanish before page one arrives.
        when (type) {
            "Deposit" -> { history.depositCache = null; history.depositList.value = null }
            "Pascabayar" -> { history.pascabayarCache = null; history.pascabayarList.value = null }
            else -> { history.prabayarCache = null; history.prabayarList.value = null }
        }
        load(1)
    }

    private fun load(page: Int) {
        val session = accountViewModel
        // Tied to the view's lifecycle, so a fetch still running when the view is destroyed is
        // cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = when (type) {
                "Deposit" -> history.fetchDeposit(session, page)
                "Pascabayar" -> history.fetchPascabayar(session, page)
                else -> history.fetchPrabayar(session, page)
            }
            // A failed first page marks the history as not loaded, for the toolbar's retry.
            if (page == 1) history.loaded.value = loaded
        }
    }

    /**
     * The cached value plus one: no cache gives page 1, and a cache of 2 gives page 3.
     */
    private fun nextPage(): Int = 1 + when (type) {
        "Deposit" -> history.depositCache
        "Pascabayar" -> history.pascabayarCache
        else -> history.prabayarCache
    }.let { it ?: 0 }

    private fun setKeyword(keyword: String) = when (type) {
        "Deposit" -> history.depositKeyword = keyword
        "Pascabayar" -> history.pascabayarKeyword = keyword
        else -> history.prabayarKeyword = keyword
    }

    private fun hasMore() = when (type) {
        "Deposit" -> history.depositHasMore
        "Pascabayar" -> history.pascabayarHasMore
        else -> history.prabayarHasMore
    }

    private fun loading() = when (type) {
        "Deposit" -> history.depositLoading
        "Pascabayar" -> history.pascabayarLoading
        else -> history.prabayarLoading
    }

    /** The tab's transactions. */
    private fun source(): androidx.lifecycle.LiveData<out List<Any>?> = when (type) {
        "Deposit" -> history.depositList
        "Pascabayar" -> history.pascabayarList
        else -> history.prabayarList
    }

    /** The transactions as rows: what, for whom, how much, and its status and time. */
    private fun toRows(items: List<Any>?): List<Detail> = items.orEmpty().map {
        // Each record becomes a title and a line of amount, status and time joined by " · ";
        // anything that is not a Deposit or a PascaBayar is cast to Pulsa.
        when (it) {
            is Deposit -> Detail(it.payment_name, it.amount.formatRupiah(true) + " · " + it.status + " · " + it.created_at, copied = false)
            is PascaBayar -> Detail(it.product_name + " " + it.customer_no, it.total_bayar.formatRupiah(true) + " · " + it.status + " · " + it.created_at, copied = false)
            else -> (it as Pulsa).let { p -> Detail(p.product_name + " " + p.customer_no, p.price.formatRupiah(true) + " · " + p.status + " · " + p.created_at, copied = false) }
        }
    }
}
