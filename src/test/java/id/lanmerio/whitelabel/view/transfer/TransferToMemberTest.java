/*
 * Tests a transfer between members from a verified account whose balance is beyond the int range.
 * The form shows that balance, a check sheet names the receiver, and the PIN is entered on the
 * confirmation sheet. Afterwards both the page's balance and the two accounts on `backend` are
 * checked. `sheetText` searches every shown dialog for a text, so views can be found whichever
 * sheet holds them.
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

/** A transfer to a member from the home: the check, the confirmation with the PIN, the balances. */
@RunWith(RobolectricTestRunner.class)
public class TransferToMemberTest extends BackendTest {
    /** The view with this text on a shown sheet, or null. */
    private static View sheetText(String text) {
        // Dialogs that were shown but are no longer showing are skipped. The first showing dialog
        // that holds the text wins, and null means none holds it yet.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aVerifiedMemberSendsBalanceToAnotherAfterTheCheckAndThePin() throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = "APPROVED";
        // A balance beyond the int range, which the form's count-down shows whole.
        budi.saldo = 3_000_000_000L;
        BackendStub.Account sari = backend.register("081298765432", "Sari", "sari@example.com", "654321");
        Activity page = openTransfer(backend.signIn(budi.phone, "123456"), "Transfer Saldo ke Member");
        runUntil(() -> page.findViewById(R.id.transfer_submit) != null);
        TextView balance = page.findViewById(R.id.transfer_balance);
        // Any no-break space in the text is turned into a plain space before comparing.
        assertEquals("Rp 3.000.000.000", balance.getText().toString().replace('\u00a0', ' '));
        ((TextView) page.findViewById(R.id.transfer_phone_input)).setText(sari.phone);
        ((TextView) page.findViewById(R.id.et_nominal)).setText("20000");
        page.findViewById(R.id.transfer_submit).performClick();
        runUntil(() -> sheetText("Nama Penerima: Sari") != null);
        ((TextView) ((View) sheetText("Kirim").getParent()).findViewById(R.id.payment_pin)).setText("123456");
        tap(sheetText("Kirim"));
        runUntil(() -> sheetText("Transfer ke Sari berhasil") != null);
        // 3000000000 − 20000 = 2999980000, shown with dot grouping; polling waits for the page to
        // refresh.
        runUntil(() -> balance.getText().toString().replace('\u00a0', ' ').equals("Rp 2.999.980.000"));
        assertEquals(2_999_980_000L, budi.saldo);
        // Sari's balance must equal exactly the 20000 sent.
        assertEquals(20_000, sari.saldo);
    }
}
