/*
 * Writes a push token into the tenant preferences as one step of a preferences edit. The store's
 * edit hands the mutable preferences to invoke, which builds a bound copy through create and runs
 * its body straight away, so the write happens inside that same edit.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit that stores the captured token under FCM_TOKEN only; DEVICE_TOKEN keeps its stored value.
 */
public final class SetFcmTokenAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Captured once at construction and carried into every bound copy; it is written unchanged,
     * with no empty or null check.
     */
    public final String $token;

    public SetFcmTokenAction(String token, Continuation completion) {
        super(2, completion);
        this.$token = token;
    }

    /**
     * Builds the action with no completion, ready to pass to the store's edit.
     */
    public SetFcmTokenAction(String token) {
        this(token, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // A new instance takes the preferences, so this one stays unbound and can be reused for
        // later edits.
        SetFcmTokenAction action = new SetFcmTokenAction(this.$token, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetFcmTokenAction action = (SetFcmTokenAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke passes Unit here, so this never throws on that path.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // The new token replaces any stored one with no comparison, so an identical token is still
        // written.
        mutablePreferences.set(TenantKeys.FCM_TOKEN, this.$token);
        return Unit.INSTANCE;
    }
}
