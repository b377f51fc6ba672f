package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import j3.ThemeMode;

/**
 * Suspend lambda that stores the name() string of $value under themeModeKey.
 */
public final class SetEnumPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final ThemeMode $value;

    public SetEnumPreference(ThemeMode themeMode, Continuation continuation) {
        super(2, continuation);
        this.$value = themeMode;
    }

    public SetEnumPreference(ThemeMode themeMode) {
        this(themeMode, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Each run gets a fresh instance carrying $value, with the receiver bound to it.
        SetEnumPreference setEnumPreference = new SetEnumPreference(this.$value, continuation);
        setEnumPreference.preferences = preferences;
        return setEnumPreference;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetEnumPreference setEnumPreference = (SetEnumPreference) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly, without suspending.
        setEnumPreference.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Stores the name string, not an ordinal. A null $value throws NullPointerException here.
        mutablePreferences.set(ClockSettingsKeys.themeModeKey, this.$value.name());
        return Unit.INSTANCE;
    }
}
