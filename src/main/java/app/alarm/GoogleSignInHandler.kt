/*
 * Shows the system credential picker through the passed CredentialManager. When the user picks a
 * Google ID token credential, it parses the credential and hands the token, email and display name
 * to AuthViewModel.signInWithGmail. Only a GetCredentialException reaches the user, via dataLive;
 * a wrong credential type or an unparsable token is only logged.
 */
package app.alarm

import android.os.Bundle
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import app.account.AccountViewModel

suspend fun GoogleSignInHandler(
    lifecycleOwner: CredentialManager,
    context: FragmentActivity,
    credentialManager: GetCredentialRequest,
    authViewModel: AuthViewModel,
    tokenStore: AccountViewModel
){
    try {
        // Suspends until the user picks a credential or the request fails; dismissing the picker
        // also throws GetCredentialException.
        val result = lifecycleOwner.getCredential(
            context,
            credentialManager
        )
        val credential = result.credential
        if (credential !is CustomCredential) {
            Log.e("G-Signin", "Unexpected type of credential")
            return
        }
        if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
            try {
                // createFrom throws GoogleIdTokenParsingException when the bundle does not hold a
                // valid Google ID token, which is caught below.
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data as Bundle)
                val email = AuthViewModel.decodeEmailFromIdToken(googleIdTokenCredential.idToken)
                authViewModel.signInWithGmail(
                    googleIdTokenCredential.idToken,
                    email,
                    googleIdTokenCredential.displayName ?: "",
                    tokenStore
                )
            } catch (e: GoogleIdTokenParsingException) {
                Log.e("G-Signin", "Received an invalid google id token response", e)
            }
        } else {
            // Catch any unrecognized credential type here.
            Log.e("G-Signin", "Unexpected type of credential")
        }
    } catch (e: GetCredentialException) {
        // Handle any errors from the getCredential call.
        authViewModel.dataLive.value = "Google Sign-In failed: ${e.message}"
        Log.e("G-Signin", "Get Credential exception", e)
    }
}
