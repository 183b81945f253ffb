package deposit

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import id.lanmerio.whitelabel.AppDriver
import id.lanmerio.whitelabel.BackendTest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The deposit form's payment methods (GET api/v2/payment); a failed load keeps the list shown. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest : BackendTest() {

    @Test
    fun theMethodsLoadAndAFailedLoadKeepsThem() {
        val activity = startSignedIn()
        val session = activity.accountViewModel
        val deposit = ViewModelProvider(activity)[DepositViewModel::class.java]

        deposit.viewModelScope.launch { deposit.loadBankList(session) }
        AppDriver.runUntil { deposit.bankList.value != null }
        assertEquals(listOf("BCA Virtual Account", "QRIS"), deposit.bankList.value!!.map { it.product_name })

        // Signed out, the reply carries no list: the methods shown stay and the error is reported.
        session.setToken(null)
        deposit.viewModelScope.launch { deposit.loadBankList(session) }
        AppDriver.runUntil { session.errorMessage.value != null }
        assertEquals(2, deposit.bankList.value!!.size)
    }
}
