/*
 * Tests the member-transfer history. Transfers are made directly through the API with `post`, then
 * the history is opened from the transfer page's more button and checked by the row texts it
 * shows. `budiWithTwoMembers` sets up a verified sender with a balance and two receivers, and
 * `openHistory` reaches the list. The tests then search by name and watch rows, the detail view
 * and the card appear or vanish.
 */
package id.lanmerio.whitelabel.view.transfer;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;

/** The history of transfers to members: opened from the transfer page, searched, a row opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class TransferHistoryTest extends BackendTest {
    /** Sends the nominal from the signed-in member to the phone, as the transfer page does. */
    private static void transfer(String token, String phone, String nominal) throws Exception {
        // The PIN is fixed at Budi's 123456, so `token` must be Budi's session.
        post(token, "api/transfer", "{\"phone_number\":\"" + phone + "\",\"nominal\":\"" + nominal + "\",\"pin\":\"123456\"}");
    }

    /** Budi, verified, with the balance, and the members Sari and Ani to send to; gives Budi's session. */
    private static String budiWithTwoMembers(long balance) {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = "APPROVED";
        budi.saldo = balance;
        // Sari and Ani get a different PIN, 654321; only their phone numbers are used here.
        backend.register("081298765432", "Sari", "sari@example.com", "654321");
        backend.register("081311112222", "Ani", "ani@example.com", "654321");
        return backend.signIn(budi.phone, "123456");
    }

    /** Opens the transfer page from the home, and its history from the toolbar. */
    private static Activity openHistory(String token) throws Exception {
        Activity page = openTransfer(token, "Transfer Saldo ke Member");
        // The more button is clicked only after the form's submit button exists.
        runUntil(() -> page.findViewById(R.id.transfer_submit) != null);
        page.findViewById(R.id.more).performClick();
        return page;
    }

    @Test
    public void theTransfersShowNewestFirstAreSearchedAndOpenTheirDetail() throws Exception {
        String token = budiWithTwoMembers(100_000);
        transfer(token, "081298765432", "20000");
        transfer(token, "081311112222", "15000");

        Activity page = openHistory(token);
        // Rows read "name phone · Rp amount", with dots grouping the thousands; for example, 15000
        // shows as "Rp 15.000".
        runUntil(() -> withText(page.getWindow().getDecorView(), "Ani 081311112222 · Rp 15.000") != null
                && withText(page.getWindow().getDecorView(), "Sari 081298765432 · Rp 20.000") != null);

        ((TextView) page.findViewById(R.id.et_search_transfer)).setText("Sari");
        // After searching "Sari", Ani's row must disappear while Sari's stays.
        runUntil(() -> withText(page.getWindow().getDecorView(), "Ani 081311112222 · Rp 15.000") == null
                && withText(page.getWindow().getDecorView(), "Sari 081298765432 · Rp 20.000") != null);
        tap(withText(page.getWindow().getDecorView(), "Sari 081298765432 · Rp 20.000"));
        // Tapping Sari's row opens its detail, where the receiver reads "Sari (081298765432)"; Ani
        // in that same form must be absent.
        runUntil(() -> withText(page.getWindow().getDecorView(), "Sari (081298765432)") != null);
        assertNull(withText(page.getWindow().getDecorView(), "Ani (081311112222)"));
    }

    @Test
    public void theMoreButtonShowsOnlyWhileAnotherPageIsLeft() throws Exception {
        // A balance of 200000 covers the eleven transfers of 10000.
        String token = budiWithTwoMembers(200_000);
        transfer(token, "081311112222", "10000");
        // One transfer to Ani plus ten to Sari makes eleven rows in all.
        for (int i = 0; i < 10; i++) {
            transfer(token, "081298765432", "10000");
        }

        Activity page = openHistory(token);
        // `card_info_error` is the view this test treats as the more button, and it must show
        // while all eleven transfers are listed.
        runUntil(() -> page.findViewById(R.id.card_info_error) != null && page.findViewById(R.id.card_info_error).isShown());
        // Ani's transfer alone fills no second page.
        ((TextView) page.findViewById(R.id.et_search_transfer)).setText("Ani");
        runUntil(() -> withText(page.getWindow().getDecorView(), "Ani 081311112222 · Rp 10.000") != null);
        // Once only Ani's single row matches the search, the same card must hide.
        runUntil(() -> !page.findViewById(R.id.card_info_error).isShown());
    }
}
