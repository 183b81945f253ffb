/*
 * Tests the sign-up path that an unregistered number takes from the sign-in screen. The number is
 * carried over to the sign-up screen, the sum in the question is solved from its text, and a code
 * is requested, read back from `backend` and checked. `requestCode` and `registerForm` chain these
 * steps so each test starts at the stage it needs: the code request alone, or the register form
 * filled with a name and both agreements ticked. Outcomes are checked both on screen and on
 * `backend`, through `signIn` and the referral downline.
 */
package id.lanmerio.whitelabel.view.sign;

import static id.lanmerio.whitelabel.AppDriver.nextStartedActivity;
import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import id.lanmerio.whitelabel.OnboardActivity;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.R;

/** Sign-up from an unregistered number: the challenge, the code request and its check. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends BackendTest {
    /** Starts at sign-in with an unregistered number and answers the challenge; gives the code sent. */
    private static String requestCode(Activity activity, String phone) {
        // The activity passed in must be one that leads to the sign-in screen; polling waits until
        // its button exists.
        runUntil(() -> activity.findViewById(R.id.signInButton) != null);
        ((EditText) activity.findViewById(R.id.usernameInput)).setText(phone);
        activity.findViewById(R.id.signInButton).performClick();

        // The sign-up screen takes the number over and shows the challenge's question.
        runUntil(() -> activity.findViewById(R.id.signUpQuestion) != null
                && ((TextView) activity.findViewById(R.id.signUpQuestion)).getText().length() > 0);
        // The phone field on the sign-up screen must hold exactly the number typed at sign-in.
        assertEquals(phone, ((EditText) activity.findViewById(R.id.signUpPhone)).getText().toString());
        // The question is searched for two integers joined by " + ". For the text "3 + 4", group 1
        // is 3, group 2 is 4 and the answer typed is 7; `find` allows other words around the sum.
        Matcher sum = Pattern.compile("(\\d+) \\+ (\\d+)").matcher(((TextView) activity.findViewById(R.id.signUpQuestion)).getText());
        assertTrue(sum.find());
        ((EditText) activity.findViewById(R.id.signUpAnswer)).setText(String.valueOf(Integer.parseInt(sum.group(1)) + Integer.parseInt(sum.group(2))));

        // The request carries the solved proof of work and the answer; the server then sends a code.
        activity.findViewById(R.id.signUpRequest).performClick();
        // The code group turning visible marks the request as accepted.
        runUntil(() -> activity.findViewById(R.id.signUpCodeGroup).getVisibility() == View.VISIBLE);
        String code = backend.lastCode(phone);
        // The code held by `backend` must be exactly six characters long.
        assertTrue(code != null && code.length() == 6);
        return code;
    }

    /** Verifies the number with the code sent, then fills the register form's name and agreements. */
    private static Activity registerForm(String phone, String name) throws Exception {
        Robolectric.buildActivity(OnboardActivity.class).setup();
        // `OnboardActivity` is set up only so that the activity it starts next can be taken and
        // started.
        Activity activity = start(nextStartedActivity());
        String code = requestCode(activity, phone);
        ((EditText) activity.findViewById(R.id.signUpCode)).setText(code);
        activity.findViewById(R.id.signUpVerify).performClick();
        // A correct code leads on to the register form, which is recognised by `btnSignUp`.
        runUntil(() -> activity.findViewById(R.id.btnSignUp) != null);
        ((EditText) activity.findViewById(R.id.editTextInputNameEditText)).setText(name);
        activity.findViewById(R.id.checkBoxAgree).performClick();
        activity.findViewById(R.id.checkBoxAgree2).performClick();
        return activity;
    }

    @Test
    public void anUnregisteredNumberSignsUpWithTheChallengeAndACode() throws Exception {
        Robolectric.buildActivity(OnboardActivity.class).setup();
        Activity activity = start(nextStartedActivity());
        String code = requestCode(activity, "089900001111");

        // This always picks a code that differs from the real one: "000000", or "111111" when the
        // real code is "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.signUpCode)).setText(wrong);
        activity.findViewById(R.id.signUpVerify).performClick();
        TextView error = activity.findViewById(R.id.signUpError);
        // The error view is looked up once, and polling waits for its text to be filled.
        runUntil(() -> error.getText().length() > 0);
        // Passing the text as the assertion message makes a failure show the actual error.
        assertTrue(error.getText().toString(), error.getText().toString().contains("Kode OTP salah"));
    }

    @Test
    public void aVerifiedNumberWithoutAReferrerIsRegisteredWithTheNewPinItConfirms() throws Exception {
        Activity activity = registerForm("089900002222", "Sari");
        activity.findViewById(R.id.btnSignUp).performClick();

        // The new PIN is asked twice; a second entry that differs starts over.
        runUntil(() -> activity.findViewById(R.id.labelForget) != null);
        // The entries 246810 and then 135790 do not match, so the confirmation starts over; the
        // next two 246810 entries are the PIN and its matching confirmation.
        AppDriver.typeCode(activity, "246810");
        AppDriver.typeCode(activity, "135790");
        AppDriver.typeCode(activity, "246810");
        AppDriver.typeCode(activity, "246810");
        // `backend.signIn` returning non-null shows that the account now signs in with 246810.
        runUntil(() -> backend.signIn("089900002222", "246810") != null);
        assertTrue(nextStartedActivity().getBooleanExtra("login", false));
    }

    @Test
    public void aReferralCodeThatNoAccountHasIsRefusedAndAnExistingOneMakesTheNewAccountItsMember() throws Exception {
        // Budi's account supplies a referral code that exists, his `affiliateId`.
        stubs.BackendStub.Account budi = backend.register("081234500001", "Budi", "", "123456");
        Activity activity = registerForm("089900003333", "Rina");
        // Each attempt pairs a referral code with the text expected after submitting it. "REF999"
        // must bring the not-found message, and Budi's `affiliateId` must lead on to the new-PIN
        // page.
        for (String[] attempt : new String[][] {{"REF999", "Kode referral tidak ditemukan"}, {budi.affiliateId(), "PIN Baru"}}) {
            ((EditText) activity.findViewById(R.id.editTextInputReferralEditText)).setText(attempt[0]);
            activity.findViewById(R.id.btnSignUp).performClick();
            // The text counts as shown either through `AppDriver.showing` or as a view found in
            // the activity's decor view.
            runUntil(() -> AppDriver.showing(attempt[1]) || AppDriver.withText(activity.getWindow().getDecorView(), attempt[1]) != null);
            AppDriver.runFor(300);
        }
        // The new number must appear in Budi's downline, fetched with Budi's own session.
        assertTrue(get(backend.signIn(budi.phone, "123456"), "api/referral/downline").contains("089900003333"));
    }
}
