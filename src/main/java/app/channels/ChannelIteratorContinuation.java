/*
 * Continuation that keeps an iterator, an element and a source across suspensions while
 * owner.drain runs, and re-enters drain on each resume.
 */
package app.channels;

import jvm.ContinuationImpl;

import kotlinx.coroutines.channels.ChannelIterator;

public final class ChannelIteratorContinuation extends ContinuationImpl {
    public Object element;
    public int label;
    public ChannelIterator iterator;
    public final CanvasScope owner;
    public CanvasScope source;

    public ChannelIteratorContinuation(CanvasScope owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.element = result;
        // Sets the top bit of label, keeps its low bits, and then re-enters drain.
        this.label |= Integer.MIN_VALUE;
        return owner.drain(this);
    }
}
