/*
 * Requests a credential through the fragment's featureSet using its credentialRequest and passes
 * the result to handleCredentialResult. It returns without a request when either one is null.
 */
package app.account.tasks

import android.util.Log
import androidx.credentials.exceptions.GetCredentialException
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment

class GoogleCredentialFetcher(private val accountFragment: AccountFragment) {
    suspend fun fetch() {
        try {
            val loadingDialog = accountFragment.featureSet ?: return
            val client = accountFragment.credentialRequest ?: return
            val credential = loadingDialog.getCredential(accountFragment.requireActivity(), client)
            accountFragment.handleCredentialResult(credential)
        } catch (e: GetCredentialException) {
            e.printStackTrace()
            Log.e("G-Signin", "Get Credential exception")
        }
    }
}
