/*
 * Records a caller-supplied sync timestamp as one step of a preferences edit. The store's edit
 * calls invoke with the mutable preferences; invoke binds them to a fresh copy through create and
 * runs the body at once, so the value is written within that edit rather than later.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit that writes the caller's timestamp to LAST_SYNC_TIMESTAMP, the same key SaveSessionAction
 * stamps with the current time.
 */
public final class SetLastSyncTimestampAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Captured at construction, copied into each bound instance, and stored exactly as passed.
     */
    public final long $timestamp;

    public SetLastSyncTimestampAction(long timestamp, Continuation completion) {
        super(2, completion);
        this.$timestamp = timestamp;
    }

    /**
     * Builds the action with no completion, so it can be handed straight to the store's edit.
     */
    public SetLastSyncTimestampAction(long timestamp) {
        this(timestamp, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Because the preferences are bound to a new copy, the captured timestamp is kept and this
        // instance stays reusable across edits.
        SetLastSyncTimestampAction action = new SetLastSyncTimestampAction(this.$timestamp, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetLastSyncTimestampAction action = (SetLastSyncTimestampAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke passes Unit, which is not a failure, so this check does not throw on that path.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // The long is stored as given, with no range check on zero or negative values.
        mutablePreferences.set(TenantKeys.LAST_SYNC_TIMESTAMP, new Long(this.$timestamp));
        return Unit.INSTANCE;
    }
}
