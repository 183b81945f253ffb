/*
 * Runs one task-based API call against a connected client and reports the outcome through a
 * TaskCompletionSource. The outer invocation supplies the required features and the auto-resolve
 * flag, and its nested invocation carries the FeatureCall that does the work. A failure reaches
 * the task as a Status turned into an API exception, or as the runtime exception itself. A
 * DeadObjectException is rethrown from execute without completing the task. addResultListener
 * records the task in the holder's map and attaches a completion listener.
 */
package app.api.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import featureset.FeatureSet;
import invocation.MethodInvocation;
import notifier.DeferredNotifier;

import java.util.Map;

public final class FeatureCallRunner extends TaskApiCall {

    public final TaskCompletionSource taskSource;
    public final MethodInvocation invocation;
    public final FeatureSet featureSet;

    public FeatureCallRunner(int overload, MethodInvocation methodInvocation, TaskCompletionSource taskCompletionSource, FeatureSet featureSet) {
        super(overload);
        this.taskSource = taskCompletionSource;
        this.invocation = methodInvocation;
        this.featureSet = featureSet;
        // Overload 2 rejects auto-resolving invocations at construction, before any call is made.
        if (overload == 2 && methodInvocation.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void addResultListener(ResultHolder resultHolder, boolean flag) {
        // The task source is the map key and the flag its value. The DeferredNotifier is then
        // attached to that same task's completion.
        Map map = (Map) resultHolder.taskSources;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        map.put(taskCompletionSource, Boolean.valueOf(flag));
        DeferredNotifier notifier = new DeferredNotifier(resultHolder, taskCompletionSource, 29, false);
        taskCompletionSource.getTask().addOnCompleteListener(notifier);
    }

    @Override
    public final void onFailure(Status status) {
        // Dereferences featureSet, so a null one throws NullPointerException before the task is
        // failed.
        this.featureSet.getClass();
        // When the status has a resolution the task fails with ResolvableApiException, otherwise with
        // ApiException.
        this.taskSource.setException(status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status));
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void execute(ClientRequest clientRequest) throws DeadObjectException {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        try {
            // The work comes from the nested invocation's payload. The outer payload holds the
            // Feature array returned by getFeatures.
            MethodInvocation methodInvocation = this.invocation;
            ((FeatureCall) ((MethodInvocation) methodInvocation.nested).payload).accept(clientRequest.client, taskCompletionSource);
        } catch (DeadObjectException e) {
            // DeadObjectException is a RemoteException, so it must be caught first. It leaves the
            // task uncompleted and propagates to the caller.
            throw e;
        } catch (RemoteException e) {
            // Other remote errors become a Status through toStatus and fail the task via
            // onFailure.
            onFailure(ApiCallBase.toStatus(e));
        } catch (RuntimeException e) {
            taskCompletionSource.setException(e);
        }
    }

    @Override
    public final boolean isAutoResolve(ClientRequest clientRequest) {
        return this.invocation.autoResolve;
    }

    @Override
    public final Feature[] getFeatures(ClientRequest clientRequest) {
        // The outer payload is cast to Feature[], so anything else there throws
        // ClassCastException.
        return (Feature[]) this.invocation.payload;
    }
}
