/*
 * Sets the locked-branding flag as one step of a preferences edit. The store's edit passes the
 * mutable preferences to invoke, which binds them to a fresh copy through create and runs the body
 * immediately, so the flag changes within that edit.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit that writes the captured flag to LOCKED_BRANDING, the same key SaveSessionAction fills from
 * its chimeEnabled argument.
 */
public final class SetLockedBrandingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Captured once and carried into each bound copy; true and false are both written, so this can
     * clear the flag as well as set it.
     */
    public final boolean $enabled;

    public SetLockedBrandingAction(boolean enabled, Continuation completion) {
        super(2, completion);
        this.$enabled = enabled;
    }

    /**
     * Builds the action with no completion, for handing to the store's edit.
     */
    public SetLockedBrandingAction(boolean enabled) {
        this(enabled, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // The preferences go on a new copy, so this instance keeps no receiver and can be reused.
        SetLockedBrandingAction action = new SetLockedBrandingAction(this.$enabled, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetLockedBrandingAction action = (SetLockedBrandingAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Given the Unit that invoke passes, this check does not throw.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Only LOCKED_BRANDING changes; IS_STANDALONE and the session fields keep their stored
        // values.
        mutablePreferences.set(TenantKeys.LOCKED_BRANDING, this.$enabled);
        return Unit.INSTANCE;
    }
}
