/*
 * Builds a Premium referrer, Budi, and a verified downline, Sari, whose hundred prepaid orders
 * through the backend earn Budi his commission. Signed in as Budi on the web home, the test
 * follows the commission link and withdraws. Amounts are tapped by their text in rvDownline. Each
 * tap opens a PIN dialog, and the reply comes as an alert whose button is tapped before the next
 * attempt. The commission is read from the backend's account object at the end.
 */
package id.lanmerio.whitelabel.view.downline;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.showing;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;

/** Withdrawing the commission that the downline's purchases earned, from the web home's link. */
@RunWith(RobolectricTestRunner.class)
public class DownlineWithdrawTest extends BackendTest {

    @Test
    public void theCommissionOfReferredPurchasesIsWithdrawnWithinItsAmount() throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.role = "Premium";
        BackendStub.Account sari = backend.register("081311112222", "Sari", "sari@example.com", "111111");
        // The referrer link is Budi's affiliate id, which ties Sari's orders to his commission.
        sari.referrer = budi.affiliateId();
        sari.verifiedStatus = "APPROVED";
        // Enough balance that none of the hundred orders is refused.
        sari.saldo = 1_000_000;
        String sariToken = backend.signIn(sari.phone, "111111");
        // A hundred purchases of hers earn Budi Rp 50.000.
        for (int i = 0; i < 100; i++) {
            post(sariToken, "api/prabayar/order", "{\"product_id\":\"TSEL5\",\"destination\":\"081311112222\",\"pin\":\"111111\"}");
        }
        Activity home = startWebHome(backend.signIn(budi.phone, "123456"));
        WebView web = home.findViewById(R.id.webview_home);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "/MOBILE_GET_COMMISSION");
        Activity page = AppDriver.start(AppDriver.nextStartedActivity());
        runUntil(() -> page.findViewById(R.id.tvAmount) != null && ((TextView) page.findViewById(R.id.tvAmount)).getText().toString().contains("50.000"));
        // More than the commission is refused; all of it is withdrawn.
        for (String[] attempt : new String[][] {{"Rp 100.000", "Komisi tidak mencukupi"}, {"Rp 50.000", "Berhasil"}}) {
            tap(withText(page.findViewById(R.id.rvDownline), attempt[0]));
            AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(pin).getView()).setText("123456");
            pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            runUntil(() -> showing(attempt[1]));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_button));
            // Gives the app 500 ms so the closed alert is gone before the next attempt looks up
            // the latest dialog.
            AppDriver.runFor(500);
        }
        assertEquals(0, budi.komisi);
    }
}
