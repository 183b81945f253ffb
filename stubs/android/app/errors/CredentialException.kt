// Stand-in for the credential error that the credential callbacks in app/deposit/callback and
// app/clicks pass on; the app's own sign-in uses androidx.credentials directly.
package app.errors

open class CredentialException(@JvmField val type: String, message: String?) : Exception(message)
