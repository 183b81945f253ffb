package id.lanmerio.whitelabel.view.purchase;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/** Postpaid bill from the home's menu: the category's product, the bill check, its sheet, the PIN and the payment. */
@RunWith(RobolectricTestRunner.class)
public class PostpaidPurchaseTest extends BackendTest {
    /** Signs Budi in, taps "PLN Pascabayar" on the home, types the customer number and checks the bill. */
    private static void checkBill(BackendStub.Account budi, String customer) throws Exception {
        Activity page = openFromHomeMenu(backend.signIn(budi.phone, "123456"), "PLN Pascabayar");
        runUntil(() -> withText(page.getWindow().getDecorView(), "Tagihan PLN") != null);
        ((TextView) page.findViewById(R.id.destination_number)).setText(customer);
        page.findViewById(R.id.button_check_bill).performClick();
    }

    /** Pays the sheet's bill with the PIN; gives the shown outcome's text. */
    private static void pay(Dialog sheet, String pin, String shown) {
        ((TextView) sheet.findViewById(R.id.et_inquiry_pin)).setText(pin);
        sheet.findViewById(R.id.btn_inquiry_pay).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != sheet && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown) != null);
    }

    @Test
    public void theCheckedBillIsShownAndPaidWithThePinAfterAWrongOneIsRefused() throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = "APPROVED";
        budi.saldo = 100_000;
        checkBill(budi, "5123456789");
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_inquiry_pin) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The bill of customer ...6789: 20.000 + 67.890, with an admin fee of 2.500.
        assertNotNull(withText(sheet.getWindow().getDecorView(), "Pelanggan 6789"));
        assertEquals("Rp 90.390", ((TextView) sheet.findViewById(R.id.tv_inquiry_total)).getText().toString());

        pay(sheet, "111111", "PIN salah");
        assertEquals(100_000, budi.saldo);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        Dialog alert = ShadowDialog.getLatestDialog();
        runUntil(() -> !alert.isShowing());
        // The PIN is typed again a moment later, once the alert has gone.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pay(sheet, "123456", "Berhasil");
        assertEquals(100_000 - 90_390, budi.saldo);
    }

    @Test
    public void anUnknownCustomerNumberIsRefusedWithTheServersMessage() throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        checkBill(budi, "12345");
        runUntil(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Nomor pelanggan tidak ditemukan") != null);
    }
}
