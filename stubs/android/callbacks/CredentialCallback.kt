// Stand-in: the credential request callback under the name that app/clicks uses.
package callbacks

interface CredentialCallback : app.callbacks.CredentialCallback
