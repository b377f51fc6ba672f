/*
 * Writes $enabled to RESPECT_SILENT in the MutablePreferences being edited and changes nothing
 * else. create copies $enabled into a new instance bound to the preferences and continuation, and
 * invoke then runs that copy's invokeSuspend at once and returns Unit, so the edit never suspends.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetRespectSilentAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean $enabled;

    public SetRespectSilentAction(boolean enabled, Continuation completion) {
        super(2, completion);
        this.$enabled = enabled;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetRespectSilentAction action = new SetRespectSilentAction(this.$enabled, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetRespectSilentAction action = (SetRespectSilentAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // preferences must be the MutablePreferences passed to create; any other object makes this
        // cast throw ClassCastException.
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(ChimeKeys.RESPECT_SILENT, this.$enabled);
        return Unit.INSTANCE;
    }
}
