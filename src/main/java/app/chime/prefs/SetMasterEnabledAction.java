/*
 * Writes one boolean, MASTER_ENABLED, into the MutablePreferences being edited. An instance built
 * without a continuation only carries $enabled; create copies that value into a new instance bound
 * to the preferences and continuation, and invoke runs that copy's invokeSuspend directly and
 * returns Unit.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetMasterEnabledAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean $enabled;

    public SetMasterEnabledAction(boolean enabled, Continuation completion) {
        super(2, completion);
        this.$enabled = enabled;
    }

    /**
     * Passes a null completion, so this instance is not itself resumable; create copies $enabled
     * from it into the instance that actually runs.
     */
    public SetMasterEnabledAction(boolean enabled) {
        this(enabled, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetMasterEnabledAction action = new SetMasterEnabledAction(this.$enabled, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetMasterEnabledAction action = (SetMasterEnabledAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Passes for the Unit that invoke supplies; a failure result would be rethrown.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(ChimeKeys.MASTER_ENABLED, this.$enabled);
        return Unit.INSTANCE;
    }
}
