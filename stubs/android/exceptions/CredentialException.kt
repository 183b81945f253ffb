// Stand-in: the credential error as the merged lambdas in app/clicks build it (message first).
package exceptions

class CredentialException(message: String?, type: String) : app.errors.CredentialException(type, message)
