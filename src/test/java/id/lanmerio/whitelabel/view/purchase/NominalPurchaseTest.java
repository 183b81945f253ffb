/*
 * Buys a prepaid product by amount through Robolectric against the stub backend. The check helper
 * registers and funds a verified account, opens "E-Wallet", types the number and the amount,
 * presses the check button, and leaves the activity in the static page field. Each test calls
 * check first, then waits for the result and either pays on the sheet or confirms there is nothing
 * to pay.
 */
package id.lanmerio.whitelabel.view.purchase;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;

/** Prepaid paid by an amount (the home's "E-Wallet"): the number and amount are checked, then paid with the PIN. */
@RunWith(RobolectricTestRunner.class)
public class NominalPurchaseTest extends BackendTest {
    /**
     * Static so the lambdas passed to runUntil can read it; check sets it afresh in each test.
     */
    private static Activity page;

    /** Budi, verified, with 100.000, opens "E-Wallet", types Sari's number and the amount, and checks them. */
    private static BackendStub.Account check(String amount) throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = "APPROVED";
        budi.saldo = 100_000;
        page = openFromHomeMenu(backend.signIn(budi.phone, "123456"), "E-Wallet");
        runUntil(() -> page.findViewById(R.id.nominal_input) != null && page.findViewById(R.id.card_bill_product).isShown());
        ((TextView) page.findViewById(R.id.destination_number)).setText("081298765432");
        ((TextView) page.findViewById(R.id.nominal_input)).setText(amount);
        // Clicks only once the button reports enabled, after both fields are filled.
        runUntil(() -> page.findViewById(R.id.button_check_bill).isEnabled());
        page.findViewById(R.id.button_check_bill).performClick();
        return budi;
    }

    @Test
    public void theCheckedAmountIsPaidWithItsFeeAndThePin() throws Exception {
        BackendStub.Account budi = check("50000");
        // A total of 51.500 for the 50.000 product means the stub adds a fee of 1.500, which the
        // balance assertion below takes off 100.000.
        runUntil(() -> showing("Produk: Saldo OVO Rp 50.000") && showing("Total: Rp 51.500"));
        AppDriver.payOnSheet("123456", "Bayar");
        runUntil(() -> showing("Pembelian Saldo OVO Rp 50.000 ke 081298765432 berhasil"));
        assertEquals(100_000 - 51_500, budi.saldo);
    }

    @Test
    public void anAmountTheServerRefusesShowsItsReasonAndNothingToPay() throws Exception {
        BackendStub.Account budi = check("5000");
        runUntil(() -> showing("Minimal Rp 10.000"));
        // After the refusal no "Bayar" button may show, and the balance stays whole.
        assertFalse(showing("Bayar"));
        assertEquals(100_000, budi.saldo);
    }
}
