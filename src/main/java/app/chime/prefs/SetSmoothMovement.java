/*
 * Stores the smooth-movement flag as a Boolean under ClockSettingsKeys.smoothMovementKey in the
 * MutablePreferences passed to invoke. invoke takes a copy from create that keeps the same $value
 * and binds the preferences, then runs the one write synchronously.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSmoothMovement extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean $value;

    public SetSmoothMovement(boolean value, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // A new copy per call leaves the template's preferences field unset, so the template can
        // be invoked again.
        SetSmoothMovement setSmoothMovement = new SetSmoothMovement(this.$value, continuation);
        setSmoothMovement.preferences = preferences;
        return setSmoothMovement;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetSmoothMovement setSmoothMovement = (SetSmoothMovement) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setSmoothMovement.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Autoboxed to Boolean; storing false keeps the key present with a false value.
        mutablePreferences.set(ClockSettingsKeys.smoothMovementKey, this.$value);
        return Unit.INSTANCE;
    }
}
