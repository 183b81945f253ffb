/*
 * Shows the amounts from a string-array resource as rows of the shared item holder, each as
 * formatted currency with an empty subtitle. A tap parses the stored user-info JSON into an
 * Account and passes the raw amount string, with that account and the fragment, to an
 * ItemClickLambda of kind 19.
 */
package withdraw

import adapters.ItemAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import format.CurrencyUtils
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.Account
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment
import lambdas.ItemClickLambda

/** The commission withdrawal amounts; a tapped one is withdrawn after the PIN. */
class WithdrawAdapter(private val fragment: DownlineWithdrawFragment) : RecyclerView.Adapter<ItemAdapter.Holder>() {
    private val amounts = fragment.resources.getStringArray(R.array.withdraw_bank)

    override fun getItemCount() = amounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemAdapter.Holder(parent)

    override fun onBindViewHolder(holder: ItemAdapter.Holder, position: Int) {
        val amount = amounts[position]
        // Each entry must parse as a whole number, because toLong throws on any other text, such
        // as a decimal or grouped digits.
        holder.title.text = CurrencyUtils.formatCurrency(amount.toLong(), true)
        holder.subtitle.text = ""
        holder.itemView.setOnClickListener {
            val account = Gson().fromJson(fragment.sharedViewModel.userInfoString, Account::class.java)
            ItemClickLambda(fragment, 19, account).invoke(amount)
        }
    }
}
