// Stand-in for the credential request callback that NotifyRunnable reports to.
package app.callbacks

import app.errors.CredentialException

interface CredentialCallback {
    fun onResult(result: Any?)
    fun onError(e: CredentialException)
}
