package handler

import android.widget.EditText
import com.google.android.material.button.MaterialButton
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import pascabayar.ItemClickListener

/** The postpaid page's product pick (kind 5): the check button works once a number is typed too. */
class ItemClickHandler(
    private val fragment: PurchasePascabayarFragment,
    private val input: EditText,
    private val button: MaterialButton,
    private val kind: Int,
    private val fromSheet: Boolean,
) : ItemClickListener {
    override fun onItemClick(item: Any?) {
        button.isEnabled = item != null && input.text.length > 1
    }
}
