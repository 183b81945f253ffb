// Stand-ins for the Play services call plumbing that the copied call runners in app/api/call extend
// and take (a call, its client's request, a result's listener). The app's own Google calls go
// through the real Play services and Credentials libraries.
package app.api.call

import android.os.DeadObjectException
import android.os.RemoteException
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.tasks.TaskCompletionSource

/** A call queued for a connected client; [type] tells the kinds apart. */
abstract class ApiCallBase(@JvmField val type: Int) {
    abstract fun addResultListener(resultHolder: ResultHolder, flag: Boolean)
    abstract fun onFailure(status: Status)
    abstract fun onException(runtimeException: RuntimeException)

    @Throws(DeadObjectException::class)
    abstract fun execute(clientRequest: ClientRequest)

    companion object {
        /** A failed binder call as an internal-error status. */
        @JvmStatic
        fun toStatus(exception: RemoteException): Status = Status(8, exception.localizedMessage)
    }
}

/** A call that needs features of the client and may resolve missing ones. */
abstract class TaskApiCall(type: Int) : ApiCallBase(type) {
    abstract fun isAutoResolve(clientRequest: ClientRequest): Boolean
    abstract fun getFeatures(clientRequest: ClientRequest): Array<Feature>?
}

/** The connected client a call runs on, with the listeners registered on it. */
class ClientRequest(@JvmField val client: Api.Client, @JvmField val listeners: MutableMap<Any?, Any?>)

/** The work of a feature call: runs on the client and completes [source]. */
fun interface FeatureCall {
    @Throws(RemoteException::class)
    fun accept(client: Any?, source: TaskCompletionSource<Any?>)
}

/** Forgets a pending result in its holder once the result is in. */
class ResultCallback(private val holder: ResultHolder, private val pendingResult: BasePendingResult<*>) : PendingResult.StatusListener {
    override fun onComplete(status: Status) {
        holder.pendingResults.remove(pendingResult)
    }
}
