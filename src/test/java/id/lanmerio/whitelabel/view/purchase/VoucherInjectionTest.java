package id.lanmerio.whitelabel.view.purchase;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;
import stubs.ScannerCamera;

/**
 * Voucher injection from the web home's voucher product: its mode chosen on the sheet, the codes
 * typed as a range, or listed one by one and scanned, each ordered with the PIN; and the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherInjectionTest extends BackendTest {
    private static Activity page;
    private static String token;

    /** Budi, verified, with 100.000; opens the web home's voucher product in the mode picked on its sheet. */
    private static BackendStub.Account openVoucher(String mode) throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = "APPROVED";
        budi.saldo = 100_000;
        token = backend.signIn(budi.phone, "123456");
        Activity home = startWebHome(token);
        WebView web = home.findViewById(R.id.webview_home);
        runUntil(() -> {
            if (ShadowDialog.getLatestDialog() == null) {
                // The link does nothing until the home's products are in.
                org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "/MOBILE_PRABAYAR/3");
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            return ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mode) != null;
        });
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mode));
        page = AppDriver.start(AppDriver.nextStartedActivity());
        runUntil(() -> withText(page.getWindow().getDecorView(), "Voucher Data 1 GB") != null);
        return budi;
    }

    private static String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the product and pays for the codes with the PIN; gives the text of the outcome that shows. */
    private static void buy(String shown) {
        tap(withText(page.getWindow().getDecorView(), "Voucher Data 1 GB"));
        Dialog sheet = AppDriver.payOnSheet("123456", "Bayar");
        runUntil(() -> ShadowDialog.getLatestDialog() != sheet && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown) != null);
    }

    /** The prepaid history holds an order for each of the codes. */
    private static void assertOrdered(String... codes) throws Exception {
        String history = get(token, "api/transaction/prabayar");
        for (String code : codes) {
            assertTrue(history, history.contains("\"customer_no\":\"" + code + "\""));
        }
    }

    @Test
    public void aRangeOfCodesIsOrderedOneByOneAfterTheGuide() throws Exception {
        BackendStub.Account budi = openVoucher("Inject Voucher Berurutan");
        page.findViewById(R.id.more).performClick();
        runUntil(() -> page.findViewById(R.id.textview_guide) != null);
        assertTrue(text(R.id.textview_guide).startsWith("Inject Voucher Berurutan"));
        ((androidx.activity.ComponentActivity) page).getOnBackPressedDispatcher().onBackPressed();
        runUntil(() -> page.findViewById(R.id.destination_number) != null);

        // The codes may come in either order; the leading zeros stay.
        ((TextView) page.findViewById(R.id.destination_number_second)).setText("0045");
        ((TextView) page.findViewById(R.id.destination_number)).setText("0047");
        assertEquals("3/10", text(R.id.textview_total_voucher_value));
        buy("Semua voucher berhasil diproses");
        assertEquals(100_000 - 3 * 15_000, budi.saldo);
        assertOrdered("0045", "0046", "0047");
    }

    @Test
    public void aCodeThatFailsStopsTheRangeWithItsReason() throws Exception {
        BackendStub.Account budi = openVoucher("Inject Voucher Berurutan");
        budi.saldo = 40_000;
        ((TextView) page.findViewById(R.id.destination_number_second)).setText("0047");
        ((TextView) page.findViewById(R.id.destination_number)).setText("0045");
        buy("Saldo tidak mencukupi");
        // Two were paid for; the third's refusal is what the page goes on showing.
        assertEquals(40_000 - 2 * 15_000, budi.saldo);
        AppDriver.runFor(2_000);
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Saldo tidak mencukupi") != null);
    }

    @Test
    public void codesListedOneByOneAndScannedAreOrdered() throws Exception {
        ScannerCamera.install();
        BackendStub.Account budi = openVoucher("Inject Voucher Satuan");
        page.findViewById(R.id.imageview_scan_barcode).performClick();
        runUntil(() -> page.findViewById(R.id.barcodeView) != null);
        AppDriver.showPreviews(page.findViewById(R.id.barcodeView));
        // A voucher's link carries its serial number, which the scanner takes out.
        ScannerCamera.pointAt("https://voucher.example/cek?sn=555500001");
        runUntil(() -> page.findViewById(R.id.destination_number) != null && text(R.id.destination_number).equals("555500001"));

        page.findViewById(R.id.button_detail_voucher).performClick();
        runUntil(() -> page.findViewById(R.id.button_add_voucher) != null);
        page.findViewById(R.id.button_add_voucher).performClick();
        RecyclerView rows = page.findViewById(R.id.recyclerview_detail_voucher);
        runUntil(() -> rows.getChildCount() == 2);
        ((EditText) ((android.view.ViewGroup) rows.getChildAt(1)).getChildAt(0)).setText("555500002");
        page.findViewById(R.id.button_save_voucher).performClick();
        runUntil(() -> page.findViewById(R.id.destination_number) != null && text(R.id.textview_total_voucher_value).equals("2/10"));
        assertEquals("555500001,+lainnya...", text(R.id.destination_number));

        buy("Semua voucher berhasil diproses");
        assertEquals(100_000 - 2 * 15_000, budi.saldo);
        assertOrdered("555500001", "555500002");
    }
}
