package app.purchase

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.AppDriver
import id.lanmerio.whitelabel.BackendTest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The operators of a typed number: one alone is chosen and its products load; several are listed. */
@RunWith(RobolectricTestRunner::class)
class PrabayarOperatorTest : BackendTest() {

    @Test
    fun oneOperatorIsChosenWithItsProductsAndASharedPrefixListsSeveral() {
        val activity = startSignedIn()
        val session = activity.accountViewModel
        val purchase = ViewModelProvider(activity)[PurchaseViewModel::class.java]

        purchase.viewModelScope.launch { fetchOperators(purchase, session, request("0812")) }
        AppDriver.runUntil { purchase.products.value?.isNotEmpty() == true && purchase.loading.value == false }
        assertEquals("Telkomsel", purchase.selectedOperator.value!!.product_name)
        assertEquals(listOf("TSEL5", "TSEL10"), purchase.products.value!!.map { it.product_id })

        purchase.viewModelScope.launch { fetchOperators(purchase, session, request("08")) }
        AppDriver.runUntil { purchase.operatorList.value?.size == 3 && purchase.loading.value == false }
        assertNull(purchase.selectedOperator.value)
    }

    private fun request(prefix: String) = JsonObject().apply {
        addProperty("prefix", prefix)
        addProperty("category_id", "1")
    }
}
