/*
 * Saves a ThemeMode as its enum constant name under ClockSettingsKeys.themeModeKey in the
 * MutablePreferences given to invoke. The single-argument constructor builds a template without a
 * completion. invoke binds a copy from create to the preferences and runs the write at once.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import j3.ThemeMode;

public final class SetThemeMode extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final ThemeMode $value;

    public SetThemeMode(ThemeMode themeMode, Continuation continuation) {
        super(2, continuation);
        this.$value = themeMode;
    }

    public SetThemeMode(ThemeMode themeMode) {
        this(themeMode, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetThemeMode setThemeMode = new SetThemeMode(this.$value, continuation);
        setThemeMode.preferences = preferences;
        return setThemeMode;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetThemeMode setThemeMode = (SetThemeMode) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setThemeMode.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result before any write.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Storing name() means the saved text follows the constant's identifier. A null mode
        // throws NullPointerException before the set.
        mutablePreferences.set(ClockSettingsKeys.themeModeKey, this.$value.name());
        return Unit.INSTANCE;
    }
}
