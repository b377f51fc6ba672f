package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that stores $value under thoughtLanguageKey exactly as given.
 */
public final class SetStringPreferenceTwo extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String $value;

    public SetStringPreferenceTwo(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    public SetStringPreferenceTwo(String str) {
        this(str, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance carrying $value, with the preferences receiver bound to
        // it.
        SetStringPreferenceTwo setStringPreferenceTwo = new SetStringPreferenceTwo(this.$value, continuation);
        setStringPreferenceTwo.preferences = obj;
        return setStringPreferenceTwo;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetStringPreferenceTwo setStringPreferenceTwo = (SetStringPreferenceTwo) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly. It never suspends and returns Unit.
        setStringPreferenceTwo.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before the write happens.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(PreferenceKeys2.thoughtLanguageKey, this.$value);
        return Unit.INSTANCE;
    }
}
