/*
 * Writes $enabled to SINGLE_SOUND_ALL in the MutablePreferences being edited. The per-quarter
 * SOUND_ keys are left as stored, so switching back to per-quarter sounds finds them unchanged.
 * create binds a fresh instance to the preferences and continuation, and invoke runs it
 * immediately and returns Unit.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSingleSoundAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean $enabled;

    public SetSingleSoundAction(boolean enabled, Continuation completion) {
        super(2, completion);
        this.$enabled = enabled;
    }

    /**
     * Builds an instance with a null completion that only carries $enabled; create later supplies
     * the continuation.
     */
    public SetSingleSoundAction(boolean enabled) {
        this(enabled, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetSingleSoundAction action = new SetSingleSoundAction(this.$enabled, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetSingleSoundAction action = (SetSingleSoundAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only if result holds a failure; the Unit from invoke never does.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(ChimeKeys.SINGLE_SOUND_ALL, this.$enabled);
        return Unit.INSTANCE;
    }
}
