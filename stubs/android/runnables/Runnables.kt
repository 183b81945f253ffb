// Stand-in for the credential result runnables that the merged lambdas in app/clicks post on a
// controller's executor.
package runnables

import app.callbacks.CredentialCallback
import app.deposit.callback.DepositFlowController
import app.errors.CredentialException
import credentialapi.ClearCredentialCallback
import kotlin.jvm.internal.Ref

/** Kind 4 tells a clear-credential callback it is done; other kinds report that no credential came. */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        if (kind == 4) {
            (target as ClearCredentialCallback).onResult(null)
        } else {
            val controller = target as DepositFlowController
            (controller.callback as CredentialCallback).onError(
                CredentialException("androidx.credentials.TYPE_NO_CREDENTIAL", "No credentials available")
            )
        }
    }
}

/** Kinds 12 and 13 hand a response to the controller's callback; 14 (a ref), 11 and 15 an error. */
class BundleTask(@JvmField val controller: DepositFlowController, @JvmField val kind: Int, @JvmField val value: Any?) : Runnable {
    override fun run() {
        val callback = controller.callback as CredentialCallback
        when (kind) {
            12, 13 -> callback.onResult(value)
            14 -> callback.onError((value as Ref.ObjectRef<*>).element as CredentialException)
            else -> callback.onError(value as? CredentialException
                ?: CredentialException("androidx.credentials.TYPE_UNKNOWN", (value as Exception).message))
        }
    }
}
