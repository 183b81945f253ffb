/*
 * Drives prepaid purchases in Robolectric against the stub backend. openPulsa stores the opened
 * activity in the static page field, and both pay overloads read it: each taps a product, pays its
 * sheet with the PIN, then waits for a newer dialog that shows the expected text. Each test builds
 * its account with budi(), opens a product page, pays, and checks the stub account's balance,
 * which only a successful order lowers.
 */
package id.lanmerio.whitelabel.view.purchase;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;

/** Prepaid purchase from the home's menu: the number's operator, its products, the PIN and the order. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidPurchaseTest extends BackendTest {
    /**
     * Shared by the helpers and set by each test before any pay call; pay fails on a null page.
     */
    private static Activity page;

    /** Signs Budi in, taps "Pulsa" on the home and, once the operators are in, types the number; its operator's products show. */
    private static void openPulsa(BackendStub.Account budi) throws Exception {
        // The menu is scrolled down to its prepaid products, below the banners.
        page = openFromHomeMenu(backend.signIn(budi.phone, "123456"), "Pulsa");
        // ViewModelProvider with the activity as owner returns the same PurchaseViewModel the
        // activity uses, so the test can watch its LiveData.
        app.purchase.PurchaseViewModel purchase = new androidx.lifecycle.ViewModelProvider((androidx.activity.ComponentActivity) page).get(app.purchase.PurchaseViewModel.class);
        // The number is typed only once operators are loaded and loading has settled. The == check
        // works because autoboxed false is the Boolean.FALSE instance.
        runUntil(() -> purchase.operatorList.getValue() != null && purchase.loading.getValue() == Boolean.FALSE);
        ((TextView) page.findViewById(R.id.destination_number)).setText("081298765432");
        runUntil(() -> withText(page.getWindow().getDecorView(), "Telkomsel 10.000") != null);
    }

    /** Taps the product, and pays its sheet with the PIN; gives the text that the page then shows. */
    private static String pay(String pin, String shown) {
        return pay("Telkomsel 10.000", pin, shown);
    }

    private static String pay(String product, String pin, String shown) {
        tap(withText(page.getWindow().getDecorView(), product));
        // payOnSheet returns the sheet, so the wait below can skip it and match only a dialog
        // opened after it.
        Dialog sheet = id.lanmerio.whitelabel.AppDriver.payOnSheet(pin, "Bayar");
        runUntil(() -> ShadowDialog.getLatestDialog() != sheet && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown) != null);
        return shown;
    }

    /**
     * Registers Budi with the given verification status and 50.000, so each test starts from a
     * known balance.
     */
    private static BackendStub.Account budi(String verification) {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = verification;
        budi.saldo = 50_000;
        return budi;
    }

    @Test
    public void aVerifiedAccountBuysTheProductOfItsNumbersOperatorWithItsPin() throws Exception {
        BackendStub.Account budi = budi("APPROVED");
        openPulsa(budi);
        pay("123456", "Berhasil");
        // 50.000 − 39.000 = 11.000 is charged for "Telkomsel 10.000".
        assertEquals(39_000, budi.saldo);
    }

    @Test
    public void aWrongPinIsRefusedWithTheServersMessageAndAnUnverifiedAccountIsAskedToVerify() throws Exception {
        BackendStub.Account budi = budi("APPROVED");
        openPulsa(budi);
        pay("111111", "PIN salah");
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        // The status is changed on the stub account between attempts, so the same page's next
        // payment meets an unverified account.
        budi.verifiedStatus = "PENDING";
        pay("123456", "Verifikasi Sekarang");
        assertEquals(50_000, budi.saldo);
    }

    @Test
    public void anElectricityNumbersCustomerIsCheckedAndShownBeforeItsTokenIsBought() throws Exception {
        BackendStub.Account budi = budi("APPROVED");
        page = openFromHomeMenu(backend.signIn(budi.phone, "123456"), "Token Listrik");
        runUntil(() -> withText(page.getWindow().getDecorView(), "Cek ID Pelanggan") != null);
        ((TextView) page.findViewById(R.id.destination_number)).setText("123456789012");
        tap(withText(page.getWindow().getDecorView(), "Cek ID Pelanggan"));
        // The customer name shown ends with the number's last four digits, 9012.
        runUntil(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Nama Pelanggan: Pelanggan 9012") != null);
        // Once the customer is confirmed, the token is bought as any product.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Lanjut"));
        runUntil(() -> withText(page.getWindow().getDecorView(), "Token PLN 20.000") != null);
        pay("Token PLN 20.000", "123456", "Berhasil");
        // 21.500 is charged for "Token PLN 20.000", the same 1.500 over its face value as the
        // pulsa order.
        assertEquals(50_000 - 21_500, budi.saldo);
    }
}
