/*
 * Checks the purchase screen's operator lookup and its omni flag check against the backend of
 * BackendTest. A four-digit prefix matches one operator, which becomes the selected one with its
 * two products. A two-digit prefix matches three operators and leaves nothing selected. The flag
 * check runs directly on a fragment that is never shown.
 */
package app.purchase

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.AppDriver
import id.lanmerio.whitelabel.BackendTest
import helpers.BarcodeScanner
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import stubs.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The operators of a typed number: one alone is chosen and its products load; several are listed.
 * The pick of one asks the flag service whether the omni page is on.
 */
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

        // The same view model is reused, so the broader lookup must clear selectedOperator rather
        // than keep the one from the first lookup.
        purchase.viewModelScope.launch { fetchOperators(purchase, session, request("08")) }
        AppDriver.runUntil { purchase.operatorList.value?.size == 3 && purchase.loading.value == false }
        assertNull(purchase.selectedOperator.value)
    }

    @Test
    fun theOmniFlagIsAskedOfTheFlagServiceAndAFailedAskCountsAsOff() {
        val activity = startSignedIn()
        val page = PurchasePrabayarFragment()
        // The fragment is never attached, so its scanner is set by hand with the session's base
        // URL before the flag is asked.
        page.barcodeScanner = BarcodeScanner(activity.accountViewModel.baseUrl)

        // The flag is set on the backend before each ask, so the two calls see opposite answers.
        backend.setFlag("FF_OMNI", true)
        assertTrue(runBlocking { page.omniFlagCoroutine() })
        backend.setFlag("FF_OMNI", false)
        assertFalse(runBlocking { page.omniFlagCoroutine() })
        // With the service down the pick goes on without the omni page.
        backend.stop()
        try {
            assertFalse(runBlocking { page.omniFlagCoroutine() })
        } finally {
            // The finally block restarts the backend on its port, so later tests still have a
            // running backend even if the assertion fails.
            backend = BackendStub(8765).start()
        }
    }

    /**
     * The lookup's body holds the typed prefix and a category id of "1".
     */
    private fun request(prefix: String) = JsonObject().apply {
        addProperty("prefix", prefix)
        addProperty("category_id", "1")
    }
}
