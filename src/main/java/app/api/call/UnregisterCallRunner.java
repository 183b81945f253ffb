/*
 * Completes a task with FALSE once run against a client, unless the request's listener map has a
 * non-null value under the null key, in which case it throws ClassCastException. getFeatures and
 * isAutoResolve apply the same check and otherwise return null and false. A failure reaches the
 * task as an ApiException, the runtime exception itself, or a Status from toStatus. A
 * DeadObjectException fails the task and is then rethrown.
 */
package app.api.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterCallRunner extends TaskApiCall {

    public final TaskCompletionSource taskSource;

    public UnregisterCallRunner(TaskCompletionSource taskCompletionSource) {
        super(4);
        this.taskSource = taskCompletionSource;
    }

    /**
     * Adds nothing to the holder, so this call is not tracked in either of its maps.
     */
    @Override
    public final void addResultListener(ResultHolder resultHolder, boolean flag) {
    }

    @Override
    public final void onFailure(Status status) {
        this.taskSource.setException(new ApiException(status));
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void execute(ClientRequest clientRequest) throws DeadObjectException {
        try {
            // lets the remote-exception handlers below compile
            if (false) {
                throw (DeadObjectException) null;
            }
            completeWithFalse(clientRequest);
        } catch (DeadObjectException e) {
            // Unlike FeatureCallRunner, a dead connection here fails the task before the exception
            // is rethrown.
            onFailure(ApiCallBase.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            onFailure(ApiCallBase.toStatus(e));
        } catch (RuntimeException e) {
            this.taskSource.setException(e);
        }
    }

    @Override
    public final Feature[] getFeatures(ClientRequest clientRequest) {
        if (clientRequest.listeners.get(null) == null) {
            return null;
        }
        throw new ClassCastException();
    }

    @Override
    public final boolean isAutoResolve(ClientRequest clientRequest) {
        if (clientRequest.listeners.get(null) == null) {
            return false;
        }
        throw new ClassCastException();
    }

    public final void completeWithFalse(ClientRequest clientRequest) {
        // remove(null) both checks and clears the null-key entry. The task gets FALSE only when
        // remove returns null.
        if (clientRequest.listeners.remove(null) != null) {
            throw new ClassCastException();
        }
        Boolean bool = Boolean.FALSE;
        this.taskSource.setResult(bool);
    }
}
