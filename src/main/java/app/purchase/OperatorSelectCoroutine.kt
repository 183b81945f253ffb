/*
 * Handles a tap on an operator in the prepaid purchase screen. It reads the omni flag on the IO
 * dispatcher; when the flag is on and the operator has a non-empty url_omni, it opens the omni
 * screen with the product name, both omni URLs and the typed phone number. Otherwise it records
 * the operator as selected and requests its detail by id.
 */
package app.purchase

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.Operator
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine untuk logika pilih operator pada PurchasePrabayarFragment.
// Cek omni_flag -> navigate ke omni atau fetch operator detail.
suspend fun selectOperator(item: Operator, fragment: PurchasePrabayarFragment) {
    val omni_flag = withContext(Dispatchers.IO) { fragment.omniFlagCoroutine() }
    if(omni_flag && (item.url_omni != null) && (item.url_omni != "")) {
        val bundle = Bundle()
        bundle.putString("title",item.product_name)
        bundle.putString("url",item.url_omni)
        bundle.putString("url_omni_payment",item.url_omni_payment)
        // The number is read from the input field at tap time, as whatever text it holds.
        bundle.putString("phone_number",fragment.destinationNumber.text.toString())
        NavHostFragment.findNavController(fragment).navigate(R.id.omniFragment, bundle)
    } else {
        // Selection is stored before the detail request is sent.
        fragment.getViewModel().selectedOperator.value = item
        val jsonObject = JsonObject()
        jsonObject.addProperty("operator_id", item.id)
        fragment.getViewModel().fetchOperatorDetail(fragment.session(), jsonObject)
    }
}
