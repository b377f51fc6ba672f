// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under the renamed name the decompiled-form files use (jvm.SuspendLambda).
package jvm;

/** The real SuspendLambda, through the continuations.SuspendLambda stand-in. */
public abstract class SuspendLambda extends continuations.SuspendLambda {
    protected SuspendLambda(int arity, coroutines.Continuation completion) {
        super(arity, completion);
    }
}
