package stubs;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.util.Base64;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * Stand-in for Google's sign-in service on the device, which can't be had here: a Robolectric
 * shadow of the system's credential service (android.credentials.CredentialManager, API 34+),
 * which androidx.credentials' CredentialManager calls. It answers a request with a Google ID token
 * credential for the Google account on the "device" ({@link #signIn}); the token's payload carries
 * the account's email and name, as Google's does. Registered in robolectric.properties.
 */
@Implements(value = android.credentials.CredentialManager.class, minSdk = 34)
public class GoogleSignInStub {
    private static String email;
    private static String name;

    /** The Google account on the device; null signs it out. */
    public static synchronized void signIn(String accountEmail, String displayName) {
        email = accountEmail;
        name = displayName;
    }

    private static String part(JsonObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                 Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        String accountEmail;
        String displayName;
        synchronized (GoogleSignInStub.class) {
            accountEmail = email;
            displayName = name;
        }
        if (accountEmail == null) {
            executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account on this device")));
            return;
        }
        JsonObject header = new JsonObject();
        header.addProperty("alg", "none");
        JsonObject payload = new JsonObject();
        payload.addProperty("email", accountEmail);
        payload.addProperty("name", displayName);
        String idToken = part(header) + "." + part(payload) + ".stub";
        GoogleIdTokenCredential google = new GoogleIdTokenCredential.Builder()
                .setId(accountEmail).setIdToken(idToken).setDisplayName(displayName).build();
        Credential credential = new Credential(google.getType(), google.getData());
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }
}
