/*
 * Tests the home's account tab: its menu rows as title and subtitle pairs, the logout confirmation
 * and the restart it leads to. A second test links a Google account to an account that has no
 * email. rows reads only the rows the RecyclerView has laid out, so the checks see what is on
 * screen.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.MainActivity;
import id.lanmerio.whitelabel.R;

/** The account tab: the menu from the customer record, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest extends BackendTest {

    /**
     * Joins each laid-out row's title and subtitle with "|", so a row without a subtitle reads
     * like "Upgrade Premium|". Rows scrolled out of view are not children and are missed.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.item_row_title)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.item_row_subtitle)).getText());
        }
        return texts;
    }

    @Test
    public void theMenuMasksThePhoneAndShowsTheStatusAndLogoutReturnsToSignIn() throws Exception {
        Activity home = startWithStoredSession();
        List<String> texts = rows(openAccountMenu(home));
        assertTrue(texts.toString(), texts.contains("Data Outlet|Budi"));
        // The phone shows "08123" and "890" with x in between.
        assertTrue(texts.toString(), texts.contains("Nomor HP|08123xxxxx890"));
        // With the premium add-on a Member is offered the upgrade, and sees its verification.
        assertTrue(texts.toString(), texts.contains("Upgrade Premium|"));
        assertTrue(texts.toString(), texts.contains("Data Diri|Belum Terverifikasi"));

        View logout = home.findViewById(R.id.btn_logout);
        // The logout button is clicked only once it is visible.
        AppDriver.runUntil(() -> logout.getVisibility() == View.VISIBLE);
        logout.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Confirming starts MainActivity again with "login" set to false. Reading it with a
        // default of true makes a missing extra fail the check.
        Intent restart = AppDriver.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(restart.getBooleanExtra("login", true));
    }

    @Test
    public void anAccountWithoutEmailLinksItsGoogleAccount() throws Exception {
        // Google sign-in is switched on in the backend before the session starts; the sign-in
        // result is set up before the link is tapped.
        backend.enableGoogleSignIn("client-123.apps.example");
        // Registered with an empty email, so the menu offers "Hubungkan Akun Google".
        stubs.BackendStub.Account budi = backend.register("081234567890", "Budi", "", "123456");
        RecyclerView menu = openAccountMenu(startWithSession(backend.signIn(budi.phone, "123456")));
        stubs.GoogleSignInStub.signIn("budi@gmail.com", "Budi");
        AppDriver.tap(AppDriver.withText(menu, "Hubungkan Akun Google"));
        AppDriver.runUntil(() -> AppDriver.showing("Berhasil"));
        // The linked address is written to the backend's account.
        assertEquals("budi@gmail.com", budi.email);
        // The menu shows the linked email in place of the link.
        AppDriver.runUntil(() -> AppDriver.withText(laidOut(menu), "budi@gmail.com") != null);
    }
}
