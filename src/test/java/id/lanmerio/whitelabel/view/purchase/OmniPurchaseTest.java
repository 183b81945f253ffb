package id.lanmerio.whitelabel.view.purchase;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.showing;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;

/**
 * The omni purchase: with FF_OMNI on, picking an operator that has its own web page opens that page,
 * and the payment page it goes on to is checked and paid with the PIN in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class OmniPurchaseTest extends BackendTest {
    private static Activity page;

    /** Budi, verified, with 50.000, types Sari's number on "Pulsa" and picks Telkomsel in the operator list. */
    private static BackendStub.Account pickTelkomsel(boolean omni) throws Exception {
        backend.setFlag("FF_OMNI", omni);
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = "APPROVED";
        budi.saldo = 50_000;
        page = openFromHomeMenu(backend.signIn(budi.phone, "123456"), "Pulsa");
        runUntil(() -> page.findViewById(R.id.destination_number) != null);
        ((TextView) page.findViewById(R.id.destination_number)).setText("081298765432");
        runUntil(() -> withText(page.getWindow().getDecorView(), "Telkomsel 10.000") != null);
        page.findViewById(R.id.selector_operator).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Telkomsel") != null);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Telkomsel"));
        return budi;
    }

    /** The operator's page as shown, once it has loaded. */
    private static WebView operatorPage() throws Exception {
        runUntil(() -> page.findViewById(R.id.web_view) != null);
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8765/omni/1", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        AppDriver.load(web, "http://127.0.0.1:8765/omni/1");
        return web;
    }

    @Test
    public void thePackageChosenOnTheOperatorsPageIsCheckedAndPaidWithThePin() throws Exception {
        BackendStub.Account budi = pickTelkomsel(true);
        WebView web = operatorPage();
        // The page's form goes on to the payment page, which the app takes over.
        AppDriver.load(web, "http://127.0.0.1:8765/omni/1/buy?phone=081298765432&product=TSEL10");
        runUntil(() -> showing("Produk: Telkomsel 10.000") && showing("Nomor: 081298765432") && showing("Total: Rp 11.000"));
        AppDriver.payOnSheet("123456", "Bayar");
        runUntil(() -> showing("Pembelian Telkomsel 10.000 ke 081298765432 berhasil"));
        assertEquals(50_000 - 11_000, budi.saldo);
    }

    @Test
    public void aPaymentPageTheServerDoesNotKnowShowsItsReason() throws Exception {
        pickTelkomsel(true);
        AppDriver.load(operatorPage(), "http://127.0.0.1:8765/omni/paid/OMNI999");
        runUntil(() -> showing("Kode pembayaran tidak ditemukan"));
    }

    @Test
    public void withTheFlagOffTheOperatorsProductsStayInTheApp() throws Exception {
        pickTelkomsel(false);
        // Time for the flag's answer, which would open the page.
        AppDriver.runFor(2_000);
        assertNull(page.findViewById(R.id.web_view));
        tap(withText(page.getWindow().getDecorView(), "Telkomsel 10.000"));
        runUntil(() -> showing("Bayar"));
    }
}
