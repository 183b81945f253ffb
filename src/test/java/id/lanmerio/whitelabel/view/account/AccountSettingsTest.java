/*
 * Signs Budi into the backend stub, opens one page from the account tab's menu by its label, and
 * drives its form. Each test checks both the page's messages and the stub's account record. The
 * three openFromAccountMenu overloads fill in the defaults, Member tier and APPROVED identity, and
 * store the registered account and its token in static fields that the tests read afterwards. Most
 * tests first submit a wrong or empty value, wait for its message and dismiss it, then submit a
 * valid value on the same page. Dialogs are reached through ShadowDialog.getLatestDialog, so each
 * tap in a dialog comes after a wait that makes the expected dialog the latest one.
 */
package id.lanmerio.whitelabel.view.account;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.showing;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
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

/** The account tab's settings pages: renaming the outlet, and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends BackendTest {
    /**
     * The stub's own record for Budi, as the assertions on its fields after page actions show.
     * Setting a field here, such as password or saldo, changes what the stub answers.
     */
    private static BackendStub.Account budi;
    /**
     * The session token from the latest sign-in, handed to startWithSession.
     */
    private static String token;

    /** Budi opens the account tab and taps the menu's item; gives the page it opens. */
    private static Activity openFromAccountMenu(String item) throws Exception {
        return openFromAccountMenu(item, "Member");
    }

    /** The same, for an account of this tier. */
    private static Activity openFromAccountMenu(String item, String tier) throws Exception {
        return openFromAccountMenu(item, tier, "APPROVED");
    }

    /** The same, for an account whose identity has this verification status. */
    private static Activity openFromAccountMenu(String item, String tier, String verification) throws Exception {
        // Each call registers Budi afresh. A null verification stands for an identity that was
        // never sent.
        budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = verification;
        budi.role = tier;
        token = backend.signIn(budi.phone, "123456");
        tap(withText(openAccountMenu(startWithSession(token)), item));
        // The menu item starts a separate activity. Robolectric only records the started intent,
        // so the test starts that activity itself.
        return AppDriver.start(AppDriver.nextStartedActivity());
    }

    /** Types the outlet's name, saves it and confirms; gives once the outcome shows. */
    private static void rename(Activity page, String name, String shown) {
        ((TextView) page.findViewById(R.id.outlet_name)).setText(name);
        // Saving first asks for confirmation; only tapping "Ya" sends the name.
        page.findViewById(R.id.button_save).performClick();
        runUntil(() -> showing("Ya"));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ya"));
        // shown is either the refusal message or "Berhasil", depending on the name.
        runUntil(() -> showing(shown));
    }

    @Test
    public void theOutletIsRenamedAndAnEmptyNameIsRefused() throws Exception {
        Activity page = openFromAccountMenu("Data Outlet");
        // The field holds the stored name only once the page has loaded, so the test waits for it
        // before typing.
        runUntil(() -> page.findViewById(R.id.outlet_name) != null && "Budi".equals(((TextView) page.findViewById(R.id.outlet_name)).getText().toString()));
        // The empty name is refused only after confirmation, and its message dialog has to be
        // closed with "OK" next.
        rename(page, "", "Nama outlet wajib diisi");
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        rename(page, "Toko Budi Jaya", "Berhasil");
        assertEquals("Toko Budi Jaya", budi.name);
        // Back goes back to the menu.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_button));
        ((androidx.activity.ComponentActivity) page).getOnBackPressedDispatcher().onBackPressed();
        // Back finishes the page instead of staying on it.
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void purchasesStopAskingForThePinOnceItIsTurnedOffAndConfirmed() throws Exception {
        Activity page = openFromAccountMenu("PIN Transaksi");
        // The switch starts checked once the page has loaded the account's PIN setting.
        runUntil(() -> page.findViewById(R.id.pin_switch) != null && ((android.widget.CompoundButton) page.findViewById(R.id.pin_switch)).isChecked());
        ((android.widget.CompoundButton) page.findViewById(R.id.pin_switch)).setChecked(false);
        page.findViewById(R.id.pin_save).performClick();
        runUntil(() -> showing("Ya"));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ya"));
        runUntil(() -> showing("Berhasil"));
        assertEquals("DISABLED", budi.pinTrx);
        // Seen, the outcome closes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_button).performClick();
        runUntil(() -> page.isFinishing());
    }

    @Test
    public void thePasswordChangesOnlyWithTheOldOne() throws Exception {
        Activity page = openFromAccountMenu("Ubah Password");
        // The password is changed on the stub after the page opens; it counts from the moment the
        // form is submitted.
        budi.password = "rahasia123";
        runUntil(() -> page.findViewById(R.id.password_old) != null);
        // First a wrong old password, then the right one, with the same new password both times.
        for (String[] attempt : new String[][] {{"salah12345", "Password lama salah"}, {"rahasia123", "Berhasil"}}) {
            ((TextView) page.findViewById(R.id.password_old)).setText(attempt[0]);
            ((TextView) page.findViewById(R.id.password_new)).setText("baru12345");
            ((TextView) page.findViewById(R.id.password_confirm)).setText("baru12345");
            page.findViewById(R.id.btn_save_password).performClick();
            // The outcome can appear in the page itself or in a dialog, so either one ends the
            // wait.
            runUntil(() -> withText(page.getWindow().getDecorView(), attempt[1]) != null || showing(attempt[1]));
        }
        assertEquals("baru12345", budi.password);
    }

    @Test
    public void thePinIsChangedAfterTheCodeSentToThePhone() throws Exception {
        Activity page = openFromAccountMenu("Ubah PIN");
        RecyclerView[] methods = new RecyclerView[1];
        // The verification methods are listed as rows; the first row's button asks the stub to
        // send a code.
        runUntil(() -> (methods[0] = page.findViewById(R.id.rvVerifyMethod)) != null && methods[0].getChildCount() > 0);
        tap(methods[0].getChildAt(0).findViewById(R.id.button));
        // lastCode gives the code the stub sent to Budi's phone. The wait also requires the code
        // boxes to be showing.
        runUntil(() -> backend.lastCode(budi.phone) != null && page.findViewById(R.id.editTextNumber1).isShown());
        String code = backend.lastCode(budi.phone);
        // A wrong code is refused; the right one leads to the new PIN.
        AppDriver.typeCode(page, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        runUntil(() -> showing("Kode OTP salah"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_button));
        AppDriver.typeCode(page, code);
        // The title switches to activation_title2 once the right code is accepted, which marks the
        // step for the new PIN.
        runUntil(() -> page.getString(R.string.activation_title2).equals(((TextView) page.findViewById(R.id.txtTitle)).getText().toString()));
        AppDriver.runFor(500);
        AppDriver.typeCode(page, "654321");
        runUntil(() -> showing("Berhasil"));
        assertEquals("654321", budi.pin);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_button));
        runUntil(() -> page.isFinishing());
    }

    @Test
    public void anIdentityNeverSentIsRequestedWithItsThreePhotos() throws Exception {
        // A null verification status means the identity was never sent, so the request form is
        // shown.
        Activity page = openFromAccountMenu("Data Diri", "Member", null);
        runUntil(() -> page.findViewById(R.id.et_namaIbu) != null);
        ((TextView) page.findViewById(R.id.et_namaIbu)).setText("Siti");
        // Camera permission is granted up front so that each photo tap goes on to open the camera.
        org.robolectric.Shadows.shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        for (int photo : new int[] {R.id.iv_ktp, R.id.iv_selfie, R.id.iv_document}) {
            tap(page.findViewById(photo));
            // The page asks for a result, and the recorded intent is replayed into a
            // CameraActivity built from it.
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult();
            CameraActivity camera = org.robolectric.Robolectric.buildActivity(CameraActivity.class, asked.intent).setup().visible().get();
            // camera stays null until binding completes, and capturing needs it.
            runUntil(() -> camera.camera != null);
            camera.findViewById(R.id.capture_button).performClick();
            runUntil(camera::isFinishing);
            // The camera's result is handed back to the page against the same request intent.
            org.robolectric.Shadows.shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(camera).getResultIntent());
            AppDriver.runFor(500);
        }
        // A short e-KTP number is refused; a whole one is sent for review.
        for (String[] attempt : new String[][] {{"12345", "Nomor e-KTP harus 16 angka"}, {"3201234567890001", "Berhasil"}}) {
            ((TextView) page.findViewById(R.id.et_pekerjaan)).setText(attempt[0]);
            page.findViewById(R.id.btn_verify_send).performClick();
            runUntil(() -> showing(attempt[1]));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_button));
            AppDriver.runFor(500);
        }
        // A sent identity leaves the stub's status at PROCESS.
        assertEquals("PROCESS", budi.verifiedStatus);
    }

    @Test
    public void theSecurityQuestionIsSetWithItsAnswerAndTheRightPin() throws Exception {
        Activity page = openFromAccountMenu("Pertanyaan Keamanan");
        runUntil(() -> page.findViewById(R.id.drpListQuestion) != null);
        page.findViewById(R.id.drpListQuestion).performClick();
        runUntil(() -> showing("Di kota mana kamu lahir?"));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Di kota mana kamu lahir?"));
        ((TextView) page.findViewById(R.id.question_answer)).setText("Bandung");
        // First the wrong PIN 111111, then Budi's registered 123456.
        for (String[] attempt : new String[][] {{"111111", "PIN salah"}, {"123456", "Berhasil"}}) {
            ((TextView) page.findViewById(R.id.question_pin)).setText(attempt[0]);
            page.findViewById(R.id.question_submit).performClick();
            runUntil(() -> showing(attempt[1]));
            ShadowDialog.getLatestDialog().findViewById(R.id.alert_button).performClick();
            // Idles the main looper so the dialog's dismissal completes before the next attempt.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals("Di kota mana kamu lahir?", budi.securityQuestion);
        assertEquals("Bandung", budi.securityAnswer);
    }

    @Test
    public void theUpgradeShowsItsPriceAndIsPaidOnceAgreed() throws Exception {
        Activity page = openFromAccountMenu("Upgrade Premium");
        runUntil(() -> page.findViewById(R.id.priceTextView) != null
                && "Upgrade Seharga Rp 50.000".equals(((TextView) page.findViewById(R.id.priceTextView)).getText().toString()));
        // Too little balance is refused; with enough the account is Premium.
        for (long balance : new long[] {10_000, 60_000}) {
            budi.saldo = balance;
            page.findViewById(R.id.priceTextView).performClick();
            runUntil(() -> showing("Setuju"));
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            runUntil(() -> showing(balance < 50_000 ? "Saldo tidak mencukupi" : "Berhasil"));
            ShadowDialog.getLatestDialog().findViewById(R.id.alert_button).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals("Premium", budi.role);
        assertEquals(10_000, budi.saldo);
    }

    @Test
    public void aPremiumAccountsMarkupsAreSavedAndAnEmptyOneIsMarkedOnItsField() throws Exception {
        Activity page = openFromAccountMenu("Markup Referral", "Premium");
        runUntil(() -> page.findViewById(R.id.markup_prabayar) != null);
        // First an empty prepaid markup, then 250; the postpaid markup is 500 both times.
        for (String[] markups : new String[][] {{"", "500"}, {"250", "500"}}) {
            ((TextView) page.findViewById(R.id.markup_prabayar)).setText(markups[0]);
            ((TextView) page.findViewById(R.id.markup_pascabayar)).setText(markups[1]);
            page.findViewById(R.id.button_save).performClick();
            // The empty markup's message shows on the page itself rather than in a dialog.
            runUntil(() -> markups[0].isEmpty() ? withText(page.getWindow().getDecorView(), "Markup harus berupa angka") != null : showing("Berhasil"));
        }
        assertEquals("250", budi.markupPrabayar);
        assertEquals("500", budi.markupPascabayar);
    }

    @Test
    public void theAccountIsDeletedWithItsReasonAfterTheConfirmation() throws Exception {
        Activity page = openFromAccountMenu("Hapus Akun");
        runUntil(() -> page.findViewById(R.id.delete_reason) != null);
        ((TextView) page.findViewById(R.id.delete_reason)).setText("Tidak dipakai lagi");
        page.findViewById(R.id.btn_delete_account).performClick();
        runUntil(() -> showing("Apakah kamu yakin untuk menghapus akun?"));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Hapus"));
        runUntil(() -> showing("Berhasil"));
        // After deletion, the stub refuses Budi's old credentials and signIn gives null.
        assertNull(backend.signIn(budi.phone, "123456"));
        // The app closes once the outcome has been seen.
        runUntil(() -> page.isFinishing());
    }
}
