package app.alarm

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.A_2
import app.account.AccountViewModel

suspend fun GoogleSignInHandler(
    lifecycleOwner: Y.n_2,
    context: A_2,
    credentialManager: w0.i_2,
    authViewModel: AuthViewModel,
    tokenStore: AccountViewModel
){
    try {
        val result = lifecycleOwner.m(
            context,
            credentialManager
        )
        val credential = result.a
        // This branch only logs and returns; dataLive is not set, so no failure message reaches
        // the user.
        if (credential !is w0.h_2) {
            Log.e("G-Signin", "Unexpected type of credential")
            return
        }
        // Only the Google ID token credential type is handled; any other type is just logged.
        if (credential.H == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
            try {
                val googleIdTokenCredential = android.support.v4.media.session.a_2.d(credential.L as Bundle)
                // The email comes from the ID token itself.
                val email = AuthViewModel.decodeEmailFromIdToken(googleIdTokenCredential.M)
                authViewModel.signInWithGmail(
                    googleIdTokenCredential.M,
                    email,
                    googleIdTokenCredential.Q,
                    tokenStore
                )
            } catch (e: K3.c_2) {
                // A bad token response is only logged and leaves dataLive unchanged.
                Log.e("G-Signin", "Received an invalid google id token response", e)
            }
        } else {
            // Catch any unrecognized credential type here.
            Log.e("G-Signin", "Unexpected type of credential")
        }
    } catch (e: x0.a_2) {
        // Handle any errors from the getCredential call.
        authViewModel.dataLive.value = "Google Sign-In failed: ${e.message}"
        Log.e("G-Signin", "Get Credential exception", e)
    }
}
