/*
 * Stores a caller-chosen skip-until time as one step of a preferences edit. The store's edit calls
 * invoke with the mutable preferences; invoke binds them to a fresh copy through create and runs
 * the body at once, so the write completes inside that edit.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Preferences edit that writes the caller's timestamp to SKIP_NEXT_CHIME_UNTIL and changes no other key.
 */
public final class SetSkipNextChimeUntilAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Captured at construction and copied into every bound instance unchanged.
     */
    public final long $timestamp;

    /**
     * There is no single-argument constructor, so callers pass a continuation, or null as the
     * shared edit helper does.
     */
    public SetSkipNextChimeUntilAction(long timestamp, Continuation completion) {
        super(2, completion);
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Binding the preferences to a new copy leaves this instance free of a receiver, so it can
        // be reused.
        SetSkipNextChimeUntilAction action = new SetSkipNextChimeUntilAction(this.$timestamp, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetSkipNextChimeUntilAction action = (SetSkipNextChimeUntilAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke passes Unit, so this never throws on that path.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // The long is stored as given; zero, negative or future values are not checked or adjusted
        // here.
        mutablePreferences.set(TenantKeys.SKIP_NEXT_CHIME_UNTIL, new Long(this.$timestamp));
        return Unit.INSTANCE;
    }
}
