// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under the renamed name the decompiled-form edits use (continuations.SuspendLambda).
package continuations;

/**
 * The real SuspendLambda, with create(Object, Continuation) in the renamed continuation type that
 * the subclasses override.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements coroutines.Continuation {
    protected SuspendLambda(int arity, coroutines.Continuation completion) {
        super(arity, completion);
    }

    public abstract coroutines.Continuation create(Object value, coroutines.Continuation completion);
}
