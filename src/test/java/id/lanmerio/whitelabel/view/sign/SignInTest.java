/*
 * Drives the sign-in screen under Robolectric against `backend`. Each test reaches the screen
 * through `signInScreen`, either directly or through `pinPage`, then clicks through it and polls
 * with `runUntil` until the expected view or text appears. `opensHome` checks the final restart
 * that carries the login extra. The account state set on `backend` before the UI runs decides
 * which path is taken: the PIN alone, the PIN followed by a code, or the forgotten-PIN reset.
 */
package id.lanmerio.whitelabel.view.sign;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.lanmerio.whitelabel.OnboardActivity;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.R;

import static id.lanmerio.whitelabel.AppDriver.nextStartedActivity;
import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.start;

/** Phone sign-in from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {
    /**
     * `OnboardActivity` is only set up so that the activity it starts next can be taken and
     * started in its own right. The method returns only once that activity's view tree holds the
     * sign-in button.
     */
    private static Activity signInScreen() throws Exception {
        Robolectric.buildActivity(OnboardActivity.class).setup();
        Intent main = nextStartedActivity();
        Activity activity = start(main);
        runUntil(() -> activity.findViewById(R.id.signInButton) != null);
        return activity;
    }

    @Test
    public void anEmptyPhoneNumberShowsTheServersError() throws Exception {
        Activity activity = signInScreen();
        // No number is typed, so the click submits an empty phone number.
        activity.findViewById(R.id.signInButton).performClick();

        // The loading sheet belongs to the nav host's child fragment manager, not to the
        // activity's own manager, so the lookup goes through `nav_host_fragment`.
        FragmentManager screens = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        // A one-element array lets the polling lambda hand the found `TextView` back out, because
        // a lambda can only capture effectively final locals.
        TextView[] message = new TextView[1];
        runUntil(() -> {
            Fragment sheet = screens.findFragmentByTag("sheet_loading");
            // If the sheet is not added yet, or its view is not created yet, the result is null
            // and polling goes on.
            message[0] = sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.alert_message);
            // Waiting for non-empty text, not just for the view, keeps the assertion from reading
            // the message before it is filled.
            return message[0] != null && message[0].getText().length() > 0;
        });
        assertEquals("Nomor HP wajib diisi", message[0].getText().toString());
    }

    private static Activity pinPage(String phone) throws Exception {
        Activity activity = signInScreen();
        ((TextView) activity.findViewById(R.id.usernameInput)).setText(phone);
        activity.findViewById(R.id.signInButton).performClick();
        // The PIN page is recognised only when both the sixth digit box and the forgot-PIN label
        // are present.
        runUntil(() -> activity.findViewById(R.id.editTextNumber6) != null && activity.findViewById(R.id.labelForget) != null);
        return activity;
    }

    /** The session opens: MainActivity starts again on the home graph. */
    private static void opensHome() throws Exception {
        Intent signedIn = nextStartedActivity();
        // A missing extra falls back to false, so the intent must carry `login` set to true.
        assertEquals(true, signedIn.getBooleanExtra("login", false));
        Activity home = start(signedIn);
        // `recycler_menu` being present marks the home screen as loaded.
        runUntil(() -> home.findViewById(R.id.recycler_menu) != null);
    }

    @Test
    public void aRegisteredNumberSignsInWithItsPinAndOpensHome() throws Exception {
        backend.register("081234567890", "Budi", "budi@example.com", "123456");
        AppDriver.typeCode(pinPage("081234567890"), "123456");
        opensHome();
    }

    @Test
    public void aSignInThatTheServerAsksACodeForGoesOnWithTheCodeSent() throws Exception {
        // `loginByCode` on the registered account makes the sign-in go on to a code page after the
        // PIN; that page is recognised by its resend label.
        backend.register("081234567891", "Budi", "budi@example.com", "123456").loginByCode = true;
        Activity activity = pinPage("081234567891");
        AppDriver.typeCode(activity, "123456");
        runUntil(() -> activity.findViewById(R.id.labelResend) != null);
        // `lastCode` gives the code `backend` sent to this number, so the test answers as the user
        // would.
        AppDriver.typeCode(activity, backend.lastCode("081234567891"));
        opensHome();
    }

    @Test
    public void aForgottenPinIsResetWithTheCodeSentAndTheNewPinTwice() throws Exception {
        backend.register("081234567892", "Budi", "budi@example.com", "123456");
        Activity activity = pinPage("081234567892");
        activity.findViewById(R.id.labelForget).performClick();
        // The condition also waits for the code to exist on `backend`, so `lastCode` is not read
        // before the code is sent.
        runUntil(() -> activity.findViewById(R.id.labelResend) != null && backend.lastCode("081234567892") != null);
        AppDriver.typeCode(activity, backend.lastCode("081234567892"));
        // Once the code is confirmed, the code page asks for the new PIN.
        runUntil(() -> activity.findViewById(R.id.txtTitle) != null
                && "Buat PIN Baru".contentEquals(((TextView) activity.findViewById(R.id.txtTitle)).getText()));
        // The new PIN is entered twice, once as the PIN and once as its confirmation.
        AppDriver.typeCode(activity, "654321");
        AppDriver.typeCode(activity, "654321");
        opensHome();
        // After the reset the old PIN 123456 must no longer sign in, so `backend.signIn` returns
        // null for it.
        assertEquals(null, backend.signIn("081234567892", "123456"));
    }
}
