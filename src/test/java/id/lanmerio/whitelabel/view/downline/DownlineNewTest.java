/*
 * Fills the downline registration form in a signed-in DownlineActivity and checks how the server's
 * validation replies are written under the phone input. The two helpers reach into CpInputEditText
 * widgets: one types into the inner edit text, the other reads the validation text beneath it. The
 * test sends three phones in turn, then sends the valid one again so the server reports it as
 * taken.
 */
package id.lanmerio.whitelabel.view.downline;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpInputEditText;

/** Registering a downline: the server's field errors go back onto the form's inputs. */
@RunWith(RobolectricTestRunner.class)
public class DownlineNewTest extends BackendTest {

    /**
     * Reads the validation text under the inner edit text; the waits below treat an empty text as
     * no error shown yet.
     */
    private static String error(Activity activity, int input) {
        return ((TextView) activity.findViewById(input).findViewById(R.id.inputEditTextValidation)).getText().toString();
    }

    /**
     * Sets the text on the widget's inner edit text, where the form reads its value.
     */
    private static void type(Activity activity, int input, String text) {
        ((CpInputEditText) activity.findViewById(input)).inputEditText.setText(text);
    }

    @Test
    public void aBadPhoneIsMarkedOnItsInputAndARegisteredPhoneCannotBeUsedTwice() throws Exception {
        // The start stores the app's config, which the form reads.
        Activity activity = openSignedIn(DownlineActivity.class, R.id.downlineNewFragment);
        AppDriver.runUntil(() -> activity.findViewById(R.id.nameInput) != null);

        type(activity, R.id.nameInput, "Sari");
        // A phone that breaks two rules shows both messages, one a line.
        type(activity, R.id.phoneInput, "08ab");
        activity.findViewById(R.id.submitDownline).performClick();
        AppDriver.runUntil(() -> !error(activity, R.id.phoneInput).isEmpty());
        // Both messages land in the one validation view, joined by a newline.
        assertEquals("Nomor HP harus berupa angka\nNomor HP tidak valid", error(activity, R.id.phoneInput));
        type(activity, R.id.phoneInput, "0813");
        activity.findViewById(R.id.submitDownline).performClick();
        // "0813" is all digits, so only the validity message is left.
        AppDriver.runUntil(() -> error(activity, R.id.phoneInput).equals("Nomor HP tidak valid"));

        // A valid phone registers her; sending her again finds the phone taken.
        type(activity, R.id.phoneInput, "081311112222");
        activity.findViewById(R.id.submitDownline).performClick();
        // The form is the nav host's primary child fragment; it is fetched so its progress dialog
        // can be watched for the success title.
        DownlineNewFragment form = (DownlineNewFragment) ((androidx.appcompat.app.AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_downline_host).getChildFragmentManager().getPrimaryNavigationFragment();
        AppDriver.runUntil(() -> form.progressDialog.getView() != null
                && "Berhasil".contentEquals(((TextView) form.progressDialog.getView().findViewById(R.id.alert_title)).getText()));
        activity.findViewById(R.id.submitDownline).performClick();
        // The field still shows the earlier message until the server answers, so waiting for it to
        // change makes the assertion read the reply to this second send.
        AppDriver.runUntil(() -> !error(activity, R.id.phoneInput).equals("Nomor HP tidak valid"));
        assertEquals("Nomor sudah terdaftar", error(activity, R.id.phoneInput));
    }
}
