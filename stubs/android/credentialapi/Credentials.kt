// Stand-in for the credential-clearing callback and the credential response that the merged
// lambdas in app/clicks hand on.
package credentialapi

import app.errors.CredentialException

interface ClearCredentialCallback {
    fun onResult(result: Any?)
    fun onError(e: CredentialException)
}

class CredentialResponse(@JvmField val credential: Any?)
