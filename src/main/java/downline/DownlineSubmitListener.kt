package downline

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import id.lanmerio.whitelabel.component.CpInputEditText
import id.lanmerio.whitelabel.view.downline.DownlineNewFragment
import kotlinx.coroutines.launch

/**
 * The new downline form's submit: the name, phone, email and markups are sent with the progress
 * sheet up. The price-level fields are handed in but not sent.
 */
class DownlineSubmitListener(
    private val fragment: DownlineNewFragment,
    private val view: View,
    private vararg val priceLevels: TextInputEditText?,
) : View.OnClickListener {
    override fun onClick(clicked: View?) {
        fun text(input: CpInputEditText?) = input?.inputEditText?.text?.toString().orEmpty()
        val name = text(fragment.nameInput)
        val phone = text(fragment.phoneInput)
        val email = text(fragment.emailInput)
        val markupPrepaid = text(fragment.markupPrabayarInput)
        val markupPostpaid = text(fragment.markupPascabayarInput)
        fragment.progressDialog?.showLoading(fragment.parentFragmentManager)
        fragment.lifecycleScope.launch {
            fragment.saveDownlineProfile(view, name, phone, email, markupPrepaid, markupPostpaid)
        }
    }
}
