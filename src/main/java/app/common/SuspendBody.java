package app.common;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body that a scope launches, for a suspend function that the screens construct as a
 * class: run calls the function with this body as its continuation, once.
 */
public abstract class SuspendBody extends SuspendLambda implements Function2<Object, Object, Object> {
    private int label;

    protected SuspendBody(Continuation continuation) {
        super(2, continuation);
    }

    /** Calls the suspend function, with this body as its continuation. */
    protected abstract Object run();

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SuspendBody) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = run();
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
