/*
 * Stores the maximum chime duration in seconds under MAX_DURATION_SEC, clamping the requested
 * value before it is written. create binds a fresh instance to the MutablePreferences and
 * continuation, and invoke runs it immediately and returns Unit.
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

public final class SetMaxDurationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final int $durationSec;

    public SetMaxDurationAction(int durationSec, Continuation completion) {
        super(2, completion);
        this.$durationSec = durationSec;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetMaxDurationAction action = new SetMaxDurationAction(this.$durationSec, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetMaxDurationAction action = (SetMaxDurationAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key maxDurationKey = ChimeKeys.MAX_DURATION_SEC;
        // Stored duration is limited to 3..60 seconds
        int clamped = RangesKt.coerceIn(this.$durationSec, 3, 60);
        mutablePreferences.set(maxDurationKey, new Integer(clamped));
        return Unit.INSTANCE;
    }
}
