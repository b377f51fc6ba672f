package app.chime.prefs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that writes only the 24-hour-format flag (is_24_hour_format), whatever its general
 * name suggests.
 */
public final class SetBooleanPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public Object prefs;

    public SetBooleanPref(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        SetBooleanPref setBooleanPref = new SetBooleanPref(this.enabled, continuation);
        setBooleanPref.prefs = prefs;
        return setBooleanPref;
    }

    @Override // Function2
    public final Object invoke(Object preferences, Object completion) {
        // A fresh copy is bound to the preferences. Its body never suspends, so it completes
        // before returning Unit.
        SetBooleanPref setBooleanPref = (SetBooleanPref) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setBooleanPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows here, before the flag is written.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(ClockSettingsKeys.use24HourKey, this.enabled);
        return Unit.INSTANCE;
    }
}
