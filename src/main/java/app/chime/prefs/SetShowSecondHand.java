/*
 * Stores whether the second hand shows, as a Boolean under ClockSettingsKeys.showSecondHandKey in
 * the MutablePreferences handed to invoke. The flag is fixed at construction, carried into each
 * copy from create, and written by invokeSuspend without suspending.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetShowSecondHand extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean $value;

    public SetShowSecondHand(boolean value, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetShowSecondHand setShowSecondHand = new SetShowSecondHand(this.$value, continuation);
        setShowSecondHand.preferences = preferences;
        return setShowSecondHand;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetShowSecondHand setShowSecondHand = (SetShowSecondHand) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setShowSecondHand.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the flag is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // The primitive flag is autoboxed to Boolean to fit the key's type, and false is stored as
        // a value, not removed.
        mutablePreferences.set(ClockSettingsKeys.showSecondHandKey, this.$value);
        return Unit.INSTANCE;
    }
}
