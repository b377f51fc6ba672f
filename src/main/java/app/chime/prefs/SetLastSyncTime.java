/*
 * Records a sync time as a Long under ClockSettingsKeys.lastSyncTimeKey in the MutablePreferences
 * given to invoke. The value is fixed at construction and copied into each instance that create
 * binds, and invokeSuspend writes it without suspending.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetLastSyncTime extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final long $value;

    public SetLastSyncTime(long value, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetLastSyncTime setLastSyncTime = new SetLastSyncTime(this.$value, continuation);
        setLastSyncTime.preferences = preferences;
        return setLastSyncTime;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetLastSyncTime setLastSyncTime = (SetLastSyncTime) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setLastSyncTime.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result before the write.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Boxing to Long matches the key's value type, and any long, including 0 or a negative
        // number, is stored as given.
        mutablePreferences.set(ClockSettingsKeys.lastSyncTimeKey, new Long(this.$value));
        return Unit.INSTANCE;
    }
}
