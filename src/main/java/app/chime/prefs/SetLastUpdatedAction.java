package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Preferences edit that writes the caller's timestamp to SKIP_NEXT_CHIME_UNTIL and changes no other key.
 */
public final class SetLastUpdatedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final long $timestamp;

    public SetLastUpdatedAction(long timestamp, Continuation completion) {
        super(2, completion);
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetLastUpdatedAction action = new SetLastUpdatedAction(this.$timestamp, continuation);
        action.L$0 = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetLastUpdatedAction action = (SetLastUpdatedAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // The long is stored as given; zero, negative or future values are not checked or adjusted
        // here.
        mutablePreferences.set(TenantKeys.SKIP_NEXT_CHIME_UNTIL, new Long(this.$timestamp));
        return Unit.INSTANCE;
    }
}
