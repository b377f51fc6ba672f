package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that stores $value under selectedIconPackIdKey exactly as given.
 */
public final class SetStringPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String $value;

    public SetStringPreference(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    public SetStringPreference(String str) {
        this(str, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance carrying $value, with the preferences receiver bound to
        // it.
        SetStringPreference setStringPreference = new SetStringPreference(this.$value, continuation);
        setStringPreference.preferences = obj;
        return setStringPreference;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetStringPreference setStringPreference = (SetStringPreference) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly. It never suspends and returns Unit.
        setStringPreference.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before the write happens.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(PreferenceKeys2.selectedIconPackIdKey, this.$value);
        return Unit.INSTANCE;
    }
}
