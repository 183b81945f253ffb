/*
 * Tests a transfer to a bank account. A verified account holding 100000 picks BRI from a sheet,
 * enters an account number and a nominal, and sees the holder's name on the confirmation sheet. It
 * then pays with the PIN and ends with a lower balance. `shown` waits until a text shows and
 * returns its view from the latest dialog so it can be tapped.
 */
package id.lanmerio.whitelabel.view.transfer;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;

/** A transfer to a bank account from the home: the bank, the account's check, the confirmation with the PIN. */
@RunWith(RobolectricTestRunner.class)
public class BankTransferTest extends BackendTest {
    /** The view with this text on the latest shown sheet, once it shows. */
    private static View shown(String text) {
        runUntil(() -> id.lanmerio.whitelabel.AppDriver.showing(text));
        // The view is taken from `ShadowDialog`'s latest dialog only, so the text must be on the
        // most recently shown sheet.
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void aVerifiedMemberSendsMoneyToTheCheckedAccountOfTheChosenBankWithThePin() throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = "APPROVED";
        budi.saldo = 100_000;
        Activity page = openTransfer(backend.signIn(budi.phone, "123456"), "Transfer Saldo ke Bank");
        runUntil(() -> page.findViewById(R.id.card_select_bank) != null);
        page.findViewById(R.id.card_select_bank).performClick();
        tap(shown("BRI"));
        // Finding "BRI" in the page's own view tree confirms that the choice made on the sheet was
        // applied.
        runUntil(() -> withText(page.getWindow().getDecorView(), "BRI") != null);
        ((TextView) page.findViewById(R.id.transfer_phone_input)).setText("9876543210");
        ((TextView) page.findViewById(R.id.nominal_input)).setText("50000");
        page.findViewById(R.id.transfer_submit).performClick();

        // The holder name expected here ends with the account number's last four digits, 3210.
        shown("Nama: Pemilik 3210");
        id.lanmerio.whitelabel.AppDriver.payOnSheet("123456", "Kirim");
        shown("Transfer ke BRI Pemilik 3210 berhasil");
        // The balance must drop by the 50000 nominal plus 2500 more: 100000 − 50000 − 2500 =
        // 47500.
        assertEquals(100_000 - 50_000 - 2_500, budi.saldo);
    }
}
