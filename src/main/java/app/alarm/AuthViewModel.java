package app.alarm;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.F_2;
import androidx.lifecycle.Q_2;
import androidx.lifecycle.ViewModel;

import app.account.AccountViewModel;
import app.api.AuthApi;
import i6.z_2;

import java.util.List;

import org.json.JSONObject;

/**
 * The context is only null-checked, never stored. Each *Live field, and loadingView, is the same
 * object as its pair.
 */
public final class AuthViewModel extends ViewModel {
    public final AuthApi accountService;
    public final F_2 data;
    public final F_2 dataLive;
    public final F_2 error;
    public final F_2 errorLive;
    public final F_2 loading;
    public final F_2 loadingView;
    public final F_2 message;
    public final F_2 messageLive;
    public final F_2 signInResult;
    public final F_2 signInResultLive;
    public final F_2 state;
    public final F_2 stateLive;

    public AuthViewModel(Context context, AuthApi fetchInterfaceAccount) {
        Z5.i_2.f("context", context);
        Z5.i_2.f("fetchInterfaceAccount", fetchInterfaceAccount);

        this.accountService = fetchInterfaceAccount;
        this.signInResult = new F_2();
        this.signInResultLive = this.signInResult;
        this.loading = new F_2();
        this.loadingView = this.loading;
        this.error = new F_2();
        this.errorLive = this.error;

        this.data = new F_2();
        this.dataLive = this.data;
        this.message = new F_2();
        this.messageLive = this.message;
        this.state = new F_2();
        this.stateLive = this.state;
    }

    /**
     * Returns the email claim of a three-part, dot-separated token. It returns null for any other
     * part count, for bad input, or for an empty email.
     */
    public static String decodeEmailFromIdToken(String idToken) {
        Z5.i_2.f("idToken", idToken);
        try {
            List parts = g6.i_2.U(idToken, new String[]{"."});
            if (parts.size() != 3) {
                return null;
            }
            // the payload is the middle, URL-safe Base64 part of the token
            byte[] payload = Base64.decode((String) parts.get(1), 8);
            Z5.i_2.e("decode(...)", payload);
            // optString yields an empty string when "email" is absent, so the length check below
            // covers both missing and empty.
            String email = new JSONObject(new String(payload, g6.a_2.a)).optString("email");
            Z5.i_2.c(email);
            if (email.length() <= 0) {
                return null;
            }
            return email;
        } catch (Exception e) {
            Log.e("G-Signin", "Failed to decode ID token", e);
            return null;
        }
    }

    public final void signInWithGmail(String gmailToken, String idToken, String name, AccountViewModel accountViewModel) {
        Z5.i_2.f("gmailToken", gmailToken);
        // Loading is set before the launch. The handler receives both tokens, the name and the
        // account view model.
        loading.k(Boolean.TRUE);
        z_2.i(Q_2.i(this), null, new GmailLoginHandler(this, accountViewModel, gmailToken, idToken, name, null), 3);
    }
}
