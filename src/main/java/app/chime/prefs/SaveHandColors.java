package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import j3.HandColors;

/**
 * Suspend lambda that writes five dial colors from $colors into one preferences edit. Every value
 * is boxed as Long.
 */
public final class SaveHandColors extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final HandColors $colors;

    public SaveHandColors(HandColors colors, Continuation continuation) {
        super(2, continuation);
        this.$colors = colors;
    }

    public SaveHandColors(HandColors colors) {
        this(colors, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Each run gets a fresh instance that carries the same $colors, with the preferences
        // receiver bound to it.
        SaveHandColors saveHandColors = new SaveHandColors(this.$colors, continuation);
        saveHandColors.preferences = preferences;
        return saveHandColors;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SaveHandColors saveHandColors = (SaveHandColors) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly. It never suspends and always returns Unit.
        saveHandColors.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if result carries a failure, before any preference is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key hourHandColorKey = ClockSettingsKeys.hourHandColorKey;
        // Colors are read from $colors when the body runs, not when the lambda is built.
        long hourHandColor = this.$colors.hourHandColor;
        mutablePreferences.set(hourHandColorKey, new Long(hourHandColor));
        Preferences.Key minuteHandColorKey = ClockSettingsKeys.minuteHandColorKey;
        long minuteHandColor = this.$colors.minuteHandColor;
        mutablePreferences.set(minuteHandColorKey, new Long(minuteHandColor));
        Preferences.Key secondHandColorKey = ClockSettingsKeys.secondHandColorKey;
        long secondHandColor = this.$colors.secondHandColor;
        mutablePreferences.set(secondHandColorKey, new Long(secondHandColor));
        Preferences.Key centerCapColorKey = ClockSettingsKeys.centerCapColorKey;
        long centerCapColor = this.$colors.centerCapColor;
        mutablePreferences.set(centerCapColorKey, new Long(centerCapColor));
        Preferences.Key dialTickColorKey = ClockSettingsKeys.dialTickColorKey;
        long dialTickColor = this.$colors.dialTickColor;
        mutablePreferences.set(dialTickColorKey, new Long(dialTickColor));
        return Unit.INSTANCE;
    }
}
