package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that stores $value under lastSyncTimeKey as a boxed Long.
 */
public final class SetLongPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final long $value;

    public SetLongPreference(long j, Continuation continuation) {
        super(2, continuation);
        this.$value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that carries $value, with the preferences receiver bound
        // to it.
        SetLongPreference setLongPreference = new SetLongPreference(this.$value, continuation);
        setLongPreference.preferences = obj;
        return setLongPreference;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetLongPreference setLongPreference = (SetLongPreference) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly. It never suspends and returns Unit.
        setLongPreference.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before the write happens.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(PreferenceKeys2.lastSyncTimeKey, new Long(this.$value));
        return Unit.INSTANCE;
    }
}
