/*
 * Saves a ticker speed under ClockSettingsKeys.tickerSpeedKey in the MutablePreferences passed to
 * invoke, clamped to the range 10 to 100. invoke runs a bound copy from create, and the write
 * finishes without suspending.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class SetTickerSpeed extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Kept unclamped; the range is applied only when the write runs.
     */
    public final int $value;

    public SetTickerSpeed(int value, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
    }

    public SetTickerSpeed(int value) {
        this(value, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetTickerSpeed setTickerSpeed = new SetTickerSpeed(this.$value, continuation);
        setTickerSpeed.preferences = preferences;
        return setTickerSpeed;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetTickerSpeed setTickerSpeed = (SetTickerSpeed) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setTickerSpeed.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key tickerSpeedKey = ClockSettingsKeys.tickerSpeedKey;
        // Inclusive clamp: 5 becomes 10, 150 becomes 100 and 42 stays 42, so out-of-range input is
        // corrected rather than rejected.
        int clampedSpeed = RangesKt.coerceIn(this.$value, 10, 100);
        // Boxed as Integer to match the key's value type.
        mutablePreferences.set(tickerSpeedKey, new Integer(clampedSpeed));
        return Unit.INSTANCE;
    }
}
