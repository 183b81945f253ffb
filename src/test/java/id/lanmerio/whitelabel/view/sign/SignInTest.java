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
import id.lanmerio.whitelabel.R;

import static id.lanmerio.whitelabel.AppDriver.nextStartedActivity;
import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.start;

/** Phone sign-in from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {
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
        activity.findViewById(R.id.signInButton).performClick();

        FragmentManager screens = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        TextView[] message = new TextView[1];
        runUntil(() -> {
            Fragment sheet = screens.findFragmentByTag("sheet_loading");
            message[0] = sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.alert_message);
            return message[0] != null && message[0].getText().length() > 0;
        });
        assertEquals("Nomor HP wajib diisi", message[0].getText().toString());
    }
}
