/*
 * Runs OnboardActivity, the splash, against the backend stub and checks the MainActivity intent it
 * starts in four cases: no stored token, a valid token, a token the backend rejects, and a backend
 * that is down. The "login" extra tells the signed-in start from the signed-out one. The "account"
 * preferences carry the session into the app before setup, and the "application" preferences are
 * read afterwards to see what config was stored. The failing case stops the backend and brings up
 * a new one in finally before it presses retry.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.lanmerio.whitelabel.view.helper.PageErrorFragment;

import stubs.BackendStub;

/** The start: splash, config load, and MainActivity signed in or out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void withoutSessionTheSplashStoresTheConfigAndOpensSignIn() throws Exception {
        Robolectric.buildActivity(OnboardActivity.class).setup();
        Intent main = AppDriver.nextStartedActivity();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With a default of true, this fails both when the extra is true and when it is missing.
        assertFalse(main.getBooleanExtra("login", true));
        android.app.Activity signIn = AppDriver.start(main);
        AppDriver.runUntil(() -> signIn.findViewById(R.id.signInButton) != null);
        // The phone sign-in shows, as the config's MOBILE_SIGNIN_PHONE is ACTIVE; Google's does not.
        assertEquals(android.view.View.VISIBLE, signIn.findViewById(R.id.signInButton).getVisibility());
        assertEquals(android.view.View.GONE, signIn.findViewById(R.id.googleButtonContainer).getVisibility());
        // The config is expected as text in the "application" preferences. The empty default makes
        // contains fail if the value was never stored, and the stored value is used as the failure
        // message.
        String assets = app().getSharedPreferences("application", 0).getString("assets", "");
        assertTrue(assets, assets.contains("MIX_ADDON_DOWNLINE"));
        String contacts = app().getSharedPreferences("application", 0).getString("customerService", "");
        assertTrue(contacts, contacts.contains("url_redirect"));
    }

    @Test
    public void aStoredSessionIsRestoredFromTheCustomerRecordAndOpensHome() throws Exception {
        backend.register("081234567890", "Budi", "budi@example.com", "123456");
        String token = backend.signIn("081234567890", "123456");
        // The splash reads the session from "account"/"token". commit writes synchronously, so the
        // value is in place before setup runs.
        app().getSharedPreferences("account", 0).edit().putString("token", token).commit();

        Robolectric.buildActivity(OnboardActivity.class).setup();
        Intent main = AppDriver.nextStartedActivity();

        // With a default of false, this fails both when the extra is false and when it is missing.
        assertTrue(main.getBooleanExtra("login", false));
        assertTrue(main.getStringExtra("userInfoString").contains("081234567890"));
        // Without a custom template, the home tab shows the native home with its product menu.
        android.app.Activity home = AppDriver.start(main);
        AppDriver.runUntil(() -> home.findViewById(R.id.recycler_menu) != null);
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.recycler_menu).getVisibility());
    }

    @Test
    public void anExpiredSessionOpensSignIn() {
        // The stub never issued this token, so it refuses the session, and the splash must fall
        // back to a signed-out start.
        app().getSharedPreferences("account", 0).edit().putString("token", "expired").commit();

        Robolectric.buildActivity(OnboardActivity.class).setup();
        Intent main = AppDriver.nextStartedActivity();

        assertFalse(main.getBooleanExtra("login", true));
    }

    @Test
    public void aFailedConfigLoadShowsTheErrorPageWhoseRetryLoadsItAgainAndOpensSignIn() throws Exception {
        // With the backend stopped, the splash's config load fails.
        backend.stop();
        OnboardActivity activity;
        TextView message;
        try {
            activity = Robolectric.buildActivity(OnboardActivity.class).setup().get();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_onboard);
            Fragment[] shown = new Fragment[1];
            // The error page is reached only after the load fails, so the test waits until it is
            // the host's primary fragment and its view exists.
            AppDriver.runUntil(() -> (shown[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) instanceof PageErrorFragment
                    && shown[0].getView() != null);
            message = shown[0].getView().findViewById(R.id.error_message);
            // The message may be filled in after the view is created, so the test waits for
            // non-empty text.
            AppDriver.runUntil(() -> message.getText().length() > 0);
            assertTrue(message.getText().toString(), message.getText().toString().startsWith("Terjadi kesalahan"));
        } finally {
            // Runs even when a wait or an assertion above fails, so the retry below and any later
            // test find a started backend.
            backend = new BackendStub(8765).start();
        }

        // Back on line, retry loads the config again, as the splash does; without a session
        // MainActivity opens signed out, on the sign-in page that reads that config.
        activity.findViewById(R.id.retry_button).performClick();
        // No token was stored, so the retry must lead to MainActivity in its signed-out form.
        Intent main = AppDriver.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("login", true));
        android.app.Activity signIn = AppDriver.start(main);
        AppDriver.runUntil(() -> signIn.findViewById(R.id.signInButton) != null);
    }
}
