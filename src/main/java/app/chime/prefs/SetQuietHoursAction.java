/*
 * Saves a whole quiet-hours setting in one edit, copying the enabled flag and the start and end
 * hour and minute from a QuietHours value into five ChimeKeys entries. create binds a new instance
 * to the MutablePreferences and continuation, and invoke runs it directly and returns Unit.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import j3.QuietHours;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetQuietHoursAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final QuietHours $quietHours;

    public SetQuietHoursAction(QuietHours quietHours, Continuation completion) {
        super(2, completion);
        this.$quietHours = quietHours;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetQuietHoursAction action = new SetQuietHoursAction(this.$quietHours, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetQuietHoursAction action = (SetQuietHoursAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // A null $quietHours fails with NullPointerException on the next line, before any key is
        // written.
        QuietHours quietHours = this.$quietHours;
        // All five keys are always written, including the times when enabled is false. The values
        // are stored as given with no range check, so an hour of 25 is saved as 25.
        mutablePreferences.set(ChimeKeys.QUIET_HOURS_ENABLED, quietHours.enabled);
        mutablePreferences.set(ChimeKeys.QUIET_HOURS_START_H, new Integer(quietHours.startHour));
        mutablePreferences.set(ChimeKeys.QUIET_HOURS_START_M, new Integer(quietHours.startMinute));
        mutablePreferences.set(ChimeKeys.QUIET_HOURS_END_H, new Integer(quietHours.endHour));
        mutablePreferences.set(ChimeKeys.QUIET_HOURS_END_M, new Integer(quietHours.endMinute));
        return Unit.INSTANCE;
    }
}
