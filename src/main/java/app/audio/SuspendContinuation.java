/*
 * Continuation that stores a resume value and re-enters CanvasScope.importSound with itself; it
 * returns the suspend marker unchanged, or else the final value boxed in a ResultBox.
 */
package app.audio;

import jvm.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import runtime.ResultBox;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final CanvasScope owner;
    public Object result;

    public SuspendContinuation(CanvasScope owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its low bits, before this object is handed back to
        // importSound.
        this.label |= Integer.MIN_VALUE;
        Object outcome = owner.importSound(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultBox(outcome);
    }
}
