package downline

import androidx.lifecycle.ViewModelProvider
import id.lanmerio.whitelabel.AppDriver
import id.lanmerio.whitelabel.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The downline tab's list: the members that signed up with the signed-in account's code. */
@RunWith(RobolectricTestRunner::class)
class DownlineListTest : BackendTest() {

    @Test
    fun theDownlineListsOnlyTheMembersThatGaveThisAccountsCode() {
        val owner = backend.register("081234567890", "Budi", "budi@example.com", "123456")
        backend.register("081311112222", "Sari", "sari@example.com", "111111").referrer = owner.affiliateId()
        backend.register("081333334444", "Joko", "joko@example.com", "222222")
        // The home screen of a signed-in start has not joined the build yet: the session is given
        // to the account view model of a signed-out start.
        val activity = AppDriver.startApp()
        activity.accountViewModel.setToken(backend.signIn("081234567890", "123456"))
        val viewModel = ViewModelProvider(activity)[ReferralViewModel::class.java]

        viewModel.loadDownline(activity.accountViewModel, 1)
        AppDriver.runUntil { viewModel.downlineList.value != null && viewModel.downlineLoading.value == false }

        assertEquals(listOf("Sari"), viewModel.downlineList.value!!.map { it.get("name").asString })
        assertFalse(viewModel.downlineHasNextPage.value!!)
    }
}
