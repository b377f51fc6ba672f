/*
 * Marks the stored tenant state as standalone by setting IS_STANDALONE to true in the
 * MutablePreferences being edited, and touches no other key. create binds a new instance to the
 * preferences and continuation, and invoke runs it at once without suspending.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MarkStandaloneAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    /**
     * The caller chooses the arity, but create always builds copies with 2, the parameter count of
     * invoke.
     */
    public MarkStandaloneAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        MarkStandaloneAction action = new MarkStandaloneAction(2, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        MarkStandaloneAction action = (MarkStandaloneAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // SaveSessionAction sets this key back to false on every save.
        mutablePreferences.set(TenantKeys.IS_STANDALONE, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
