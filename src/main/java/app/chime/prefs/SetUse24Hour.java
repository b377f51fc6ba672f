/*
 * Edit block for a DataStore preferences update that stores the 24-hour format flag under
 * use24HourKey. create binds a copy holding the flag to the mutable preferences, and invoke runs
 * it at once and returns Unit.
 */
package app.chime.prefs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetUse24Hour extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public Object prefs;

    public SetUse24Hour(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        SetUse24Hour setUse24Hour = new SetUse24Hour(this.enabled, continuation);
        setUse24Hour.prefs = prefs;
        return setUse24Hour;
    }

    @Override // Function2
    public final Object invoke(Object preferences, Object completion) {
        SetUse24Hour setUse24Hour = (SetUse24Hour) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setUse24Hour.invokeSuspend(unit);
        return unit;
    }

    /**
     * Rethrows a failed resume value first, so the flag is written only on success.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(ClockSettingsKeys.use24HourKey, this.enabled);
        return Unit.INSTANCE;
    }
}
