/*
 * Builds the downline data on the backend, then opens the signed-in home and checks the network
 * tab from end to end. One registered member is referred by the owner and makes a purchase,
 * another is not referred, and the owner makes a withdrawal. The test then checks which members
 * are listed, the copied referral code, the invitation text offered for sharing, and one row under
 * each of the commission and withdrawal tabs.
 */
package downline

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import id.lanmerio.whitelabel.AppDriver
import id.lanmerio.whitelabel.BackendTest
import id.lanmerio.whitelabel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The downline tab: the members that signed up with the account's code, its commissions and withdrawals. */
@RunWith(RobolectricTestRunner::class)
class DownlineListTest : BackendTest() {

    @Test
    fun theTabsListTheReferredMembersTheirCommissionAndItsWithdrawal() {
        val owner = backend.register("081234567890", "Budi", "budi@example.com", "123456")
        owner.role = "Premium"
        val sari = backend.register("081311112222", "Sari", "sari@example.com", "111111")
        // Setting the referrer to the owner's affiliate id puts this member on the owner's list;
        // the third member has no referrer.
        sari.referrer = owner.affiliateId()
        sari.verifiedStatus = "APPROVED"
        sari.saldo = 50_000
        backend.register("081333334444", "Joko", "joko@example.com", "222222")
        // The referred member's order is what the Komisi tab later shows as a transaction
        // commission.
        post(backend.signIn(sari.phone, "111111"), "api/prabayar/order", "{\"product_id\":\"TSEL5\",\"destination\":\"081311112222\",\"pin\":\"111111\"}")
        val token = backend.signIn(owner.phone, "123456")
        // The owner's own withdrawal of 500 is what the Penarikan tab lists.
        post(token, "api/withdrawal", "{\"nominal\":\"500\",\"pin\":\"123456\"}")

        val home = startWithSession(token)
        AppDriver.runUntil { home.findViewById<View>(R.id.bottonNav) != null }
        home.findViewById<BottomNavigationView>(R.id.bottonNav).selectedItemId = R.id.menuJaringan
        val root = home.window.decorView
        AppDriver.runUntil { AppDriver.withText(root, "Sari") != null }
        // The unreferred member must not appear, checked once the referred one is shown.
        assertNull(AppDriver.withText(root, "Joko"))
        // The code is copied for sharing.
        home.findViewById<View>(R.id.homepage_referral_salin).performClick()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(owner.affiliateId(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The sharing menu offers the invitation with the code.
        home.findViewById<View>(R.id.btnSalin).performClick()
        // The invitation joins the app's short name and the affiliate id into one sentence, and
        // the dialog shown last must carry exactly that text.
        AppDriver.runUntil { AppDriver.showing("Download aplikasi " + home.getString(R.string.app_name_short) + " lalu masukkan kode referral " + owner.affiliateId()) }

        // Each tab label is tapped and its expected row awaited; tap climbs from the label to the
        // nearest clickable parent.
        for ((tab, row) in listOf("Komisi" to "Komisi transaksi Sari", "Penarikan" to "Penarikan komisi")) {
            AppDriver.tap(AppDriver.withText(root, tab))
            AppDriver.runUntil { AppDriver.withText(root, row) != null }
        }
    }
}
