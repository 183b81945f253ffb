/*
 * Runs a pending-result API call (BaseImplementation.ApiMethodImpl) against a client and turns any
 * failure into a failed Status on that call. In execute, remote errors become status 8 with the
 * exception message. Runtime errors go through onException as status 10, carrying the exception's
 * class name and message. A DeadObjectException still propagates after the result is failed.
 * Reporting is best effort: an IllegalStateException from setFailedResult is logged and swallowed.
 */
package app.api.call;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class StatusCallRunner extends ApiCallBase {

    public final BaseImplementation.ApiMethodImpl pendingCall;

    public StatusCallRunner(BaseImplementation.ApiMethodImpl pendingCall) {
        super(1);
        this.pendingCall = pendingCall;
    }

    @Override
    public final void addResultListener(ResultHolder resultHolder, boolean flag) {
        Map map = (Map) resultHolder.pendingResults;
        BasePendingResult pendingResult = this.pendingCall;
        map.put(pendingResult, Boolean.valueOf(flag));
        // The listener gets both the holder and this result, the same pair just put into the map.
        pendingResult.addStatusListener(new ResultCallback(resultHolder, pendingResult));
    }

    @Override
    public final void onFailure(Status status) {
        try {
            this.pendingCall.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        // The message joins the simple class name and the localized message. For example, an
        // IllegalStateException with message "x" gives "IllegalStateException: x".
        Status status = new Status(10, runtimeException.getClass().getSimpleName() + ": " + runtimeException.getLocalizedMessage());
        try {
            this.pendingCall.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void execute(ClientRequest clientRequest) throws DeadObjectException {
        try {
            BaseImplementation.ApiMethodImpl pendingCall = this.pendingCall;
            try {
                pendingCall.run(clientRequest.client);
            } catch (DeadObjectException e) {
                // The result is failed first, then the exception is rethrown to the caller.
                pendingCall.setFailedResult(new Status(8, e.getLocalizedMessage()));
                throw e;
            } catch (RemoteException e) {
                pendingCall.setFailedResult(new Status(8, e.getLocalizedMessage()));
            }
        } catch (RuntimeException e) {
            // Also catches runtime errors thrown by setFailedResult in the remote handlers above.
            onException(e);
        }
    }

}
