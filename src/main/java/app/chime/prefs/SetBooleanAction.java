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
public final class SetBooleanAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final boolean $enabled;

    public SetBooleanAction(boolean enabled, Continuation completion) {
        super(2, completion);
        this.$enabled = enabled;
    }

    public SetBooleanAction(boolean enabled) {
        this(enabled, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetBooleanAction action = new SetBooleanAction(this.$enabled, continuation);
        action.L$0 = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetBooleanAction action = (SetBooleanAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Only LOCKED_BRANDING changes; IS_STANDALONE and the session fields keep their stored
        // values.
        mutablePreferences.set(TenantKeys.LOCKED_BRANDING, this.$enabled);
        return Unit.INSTANCE;
    }
}
