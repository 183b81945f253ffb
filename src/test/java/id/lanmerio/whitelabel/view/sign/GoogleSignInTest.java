/*
 * Tests Google sign-in from the onboarding screen, with the stub backend and a stubbed Google
 * account. Google sign-in is enabled once for the class. tapGoogle launches the onboarding
 * activity, starts the page it opens, checks that the Google button shows, and taps it. A
 * registered email should end in the main activity with a login extra, and an unknown email should
 * land on sign-up with the email filled in.
 */
package id.lanmerio.whitelabel.view.sign;

import static id.lanmerio.whitelabel.AppDriver.nextStartedActivity;
import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.lanmerio.whitelabel.OnboardActivity;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.GoogleSignInStub;

/** Google sign-in through Credential Manager, with the device's Google account. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest extends BackendTest {
    /**
     * Runs once before every test in the class and sets the client id the backend reports, so the
     * Google button is offered.
     */
    @BeforeClass
    public static void enableGoogle() {
        backend.enableGoogleSignIn("client-123.apps.example");
    }

    private static Activity tapGoogle() throws Exception {
        // setup() takes OnboardActivity through create, start and resume; the activity it launches
        // is the one started on the next line.
        Robolectric.buildActivity(OnboardActivity.class).setup();
        Activity activity = start(nextStartedActivity());
        runUntil(() -> activity.findViewById(R.id.googleButtonContainer) != null);
        // Fails early if the button container is hidden, before the click is made.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.googleButtonContainer).getVisibility());
        activity.findViewById(R.id.googleButtonContainer).performClick();
        return activity;
    }

    @Test
    public void aRegisteredGoogleAccountSignsIn() throws Exception {
        backend.register("081200001111", "Sari", "sari@gmail.com", "654321");
        // The stub's chosen account is what the credential request returns.
        GoogleSignInStub.signIn("sari@gmail.com", "Sari");
        tapGoogle();

        // The sign-in page's next started intent is checked for the login flag and the account's
        // email.
        Intent main = nextStartedActivity();
        assertTrue(main.getBooleanExtra("login", false));
        assertTrue(main.getStringExtra("userInfoString").contains("sari@gmail.com"));
    }

    @Test
    public void anUnknownGoogleAccountGoesToSignUpWithItsEmail() throws Exception {
        GoogleSignInStub.signIn("baru@gmail.com", "Baru");
        Activity activity = tapGoogle();

        // The sign-up form appears on the same activity with the Google email copied into its
        // field.
        runUntil(() -> activity.findViewById(R.id.signUpEmail) != null);
        assertEquals("baru@gmail.com", ((EditText) activity.findViewById(R.id.signUpEmail)).getText().toString());
        // Back returns to a sign-in page that stays, with no loading sheet over it.
        ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        // Lets a second of queued work run, so a sheet shown late would be caught.
        id.lanmerio.whitelabel.AppDriver.runFor(1000);
        assertTrue(activity.findViewById(R.id.usernameInput) != null && activity.findViewById(R.id.usernameInput).isShown());
        // No DialogFragment may still be added, which rules out a leftover loading sheet.
        assertTrue(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .noneMatch(fragment -> fragment instanceof androidx.fragment.app.DialogFragment && fragment.isAdded()));
    }
}
