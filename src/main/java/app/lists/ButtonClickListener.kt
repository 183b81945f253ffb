package app.lists

import android.view.View
import app.clicks.ChoiceListAdapter
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod

/** A verification-method button: hands the method at [position] to the list's listener. */
class ButtonClickListener(private val adapter: ChoiceListAdapter, private val position: Int, private val kind: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        val method = (adapter.items as ArrayList<*>)[position] as VerifyMethod
        (adapter.listener as (VerifyMethod) -> Unit).invoke(method)
    }
}
