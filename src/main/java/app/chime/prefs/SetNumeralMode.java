/*
 * Saves a NumeralMode in a MutablePreferences as its enum constant name under
 * ClockSettingsKeys.numeralModeKey. invoke gets a bound copy from create, which reuses the same
 * $value, and runs the single write at once.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import j3.NumeralMode;

public final class SetNumeralMode extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final NumeralMode $value;

    public SetNumeralMode(NumeralMode deviceInfo, Continuation continuation) {
        super(2, continuation);
        this.$value = deviceInfo;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetNumeralMode setNumeralMode = new SetNumeralMode(this.$value, continuation);
        setNumeralMode.preferences = preferences;
        return setNumeralMode;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetNumeralMode setNumeralMode = (SetNumeralMode) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setNumeralMode.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // name() ties the stored string to the constant's identifier, so renaming a constant
        // leaves earlier saved values unmatched. A null $value throws NullPointerException here,
        // before anything is set.
        mutablePreferences.set(ClockSettingsKeys.numeralModeKey, this.$value.name());
        return Unit.INSTANCE;
    }
}
