// Stand-in for kotlin's SuspendLambda under the name (coroutines.SuspendLambda) that some
// coroutine bodies extend: a two-argument coroutine body whose create takes continuations.Continuation.
package coroutines;

import continuations.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation {
    protected SuspendLambda(Continuation completion) {
        super(2, completion);
    }

    public abstract Continuation create(Object value, Continuation completion);

    @Override
    @SuppressWarnings("unchecked")
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (Object) create(value, Continuation.of((kotlin.coroutines.Continuation<Object>) completion));
    }
}
