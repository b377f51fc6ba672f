package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that stores $value under selectedIconPackIdKey exactly as given.
 */
public final class SetStringPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String $value;

    public SetStringPreference(String value, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
    }

    public SetStringPreference(String value) {
        this(value, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Each run gets a fresh instance carrying $value, with the preferences receiver bound to
        // it.
        SetStringPreference setStringPreference = new SetStringPreference(this.$value, continuation);
        setStringPreference.preferences = preferences;
        return setStringPreference;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetStringPreference setStringPreference = (SetStringPreference) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly. It never suspends and returns Unit.
        setStringPreference.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result before the write happens.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(ClockSettingsKeys.selectedIconPackIdKey, this.$value);
        return Unit.INSTANCE;
    }
}
