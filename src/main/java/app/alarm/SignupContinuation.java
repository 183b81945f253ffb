/*
 * Holds the suspended state of RegisterViewModel.fetchChallenge between resumptions. The public
 * fields keep its locals and the last resumed result, and invokeSuspend saves that result and
 * calls fetchChallenge again with this object.
 */
package app.alarm;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.ChallengeData;
import app.network.ApiResponse;

// Continuation state for RegisterViewModel.fetchChallenge.
public final class SignupContinuation extends ContinuationImpl {
    public RegisterViewModel pendingViewModel;
    public ChallengeData challengeData;
    public ApiResponse response;
    public RegisterViewModel targetViewModel;
    public Object result;
    public int label;
    public final RegisterViewModel viewModel;

    public SignupContinuation(RegisterViewModel registerViewModel, Continuation completion) {
        super(completion);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a new start.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchChallenge(null, this);
    }
}
