/*
 * Turns the chime for one quarter of the hour on or off by writing $enabled to the ChimeKeys
 * switch that matches $minute. Only that one key changes; the other three quarters and
 * MASTER_ENABLED keep their stored values. create binds a new instance to the MutablePreferences
 * and continuation, and invoke runs it without suspending.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetQuarterChimeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean $enabled;
    public final int $minute;

    public SetQuarterChimeAction(int minute, boolean enabled, Continuation completion) {
        super(2, completion);
        this.$minute = minute;
        this.$enabled = enabled;
    }

    /**
     * Leaves the completion null; create supplies the real continuation when the action is run.
     */
    public SetQuarterChimeAction(int minute, boolean enabled) {
        this(minute, enabled, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetQuarterChimeAction action = new SetQuarterChimeAction(this.$minute, this.$enabled, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetQuarterChimeAction action = (SetQuarterChimeAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        boolean enabled = this.$enabled;
        // Minutes other than 0, 15, 30 and 45 are ignored
        switch (this.$minute) {
            case 0:
                mutablePreferences.set(ChimeKeys.QUARTER_00, enabled);
                break;
            case 15:
                mutablePreferences.set(ChimeKeys.QUARTER_15, enabled);
                break;
            case 30:
                mutablePreferences.set(ChimeKeys.QUARTER_30, enabled);
                break;
            case 45:
                mutablePreferences.set(ChimeKeys.QUARTER_45, enabled);
                break;
        }
        return Unit.INSTANCE;
    }
}
