/*
 * Holds sign-in state. It keeps the auth API used by GmailLoginCoroutine and PhoneLoginCoroutine,
 * and exposes sign-in result, loading, error, data, message and state LiveData, each under a
 * second field name that refers to the same object. decodeEmailFromIdToken reads the email claim
 * from a three-part ID token without a network call. signInWithGmail marks loading before handing
 * the token to the Gmail login handler. The context argument is only null-checked.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.account.AccountViewModel;
import app.api.AuthApi;

import java.util.List;

import org.json.JSONObject;

public final class AuthViewModel extends ViewModel {
    public final AuthApi accountService;
    public final MutableLiveData data;
    public final MutableLiveData dataLive;
    public final MutableLiveData error;
    public final MutableLiveData errorLive;
    public final MutableLiveData loading;
    public final MutableLiveData loadingView;
    public final MutableLiveData message;
    public final MutableLiveData messageLive;
    public final MutableLiveData<String> signInResult;
    public final MutableLiveData<String> signInResultLive;
    public final MutableLiveData state;
    public final MutableLiveData stateLive;

    public AuthViewModel(Context context, AuthApi fetchInterfaceAccount) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fetchInterfaceAccount, "fetchInterfaceAccount");

        this.accountService = fetchInterfaceAccount;
        this.signInResult = new MutableLiveData();
        this.signInResultLive = this.signInResult;
        this.loading = new MutableLiveData();
        this.loadingView = this.loading;
        this.error = new MutableLiveData();
        this.errorLive = this.error;

        this.data = new MutableLiveData();
        this.dataLive = this.data;
        this.message = new MutableLiveData();
        this.messageLive = this.message;
        this.state = new MutableLiveData();
        this.stateLive = this.state;
    }

    public static String decodeEmailFromIdToken(String idToken) {
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        try {
            // The limit of -1 keeps trailing empty parts, so "a.b." counts as three parts and goes
            // on to decoding instead of being rejected as two.
            List parts = java.util.Arrays.asList(idToken.split("\\.", -1));
            // Anything but exactly three dot-separated parts returns null without logging.
            if (parts.size() != 3) {
                return null;
            }
            // the payload is the middle, URL-safe Base64 part of the token
            byte[] payload = Base64.decode((String) parts.get(1), 8);
            Intrinsics.checkNotNullExpressionValue(payload, "decode(...)");
            // optString gives an empty string when the claim is missing, and the length check
            // below turns that into null.
            String email = new JSONObject(new String(payload, java.nio.charset.StandardCharsets.UTF_8)).optString("email");
            Intrinsics.checkNotNull(email);
            if (email.length() <= 0) {
                return null;
            }
            return email;
        } catch (Exception e) {
            Log.e("G-Signin", "Failed to decode ID token", e);
            return null;
        }
    }

    /**
     * Only the token is null-checked; email, name and the account view model are passed on as
     * given. loading.setValue requires the main thread.
     */
    public final void signInWithGmail(String gmailToken, String email, String name, AccountViewModel accountViewModel) {
        Intrinsics.checkNotNullParameter(gmailToken, "gmailToken");
        // Loading is set before the launch. The handler receives the token, the email, the name and
        // the account view model.
        loading.setValue(Boolean.TRUE);
        GmailLoginHandlerKt.launchGmailLogin(this, accountViewModel, gmailToken, email, name);
    }
}
