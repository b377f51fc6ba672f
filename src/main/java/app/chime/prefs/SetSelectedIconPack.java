/*
 * Saves the chosen icon pack id string under ClockSettingsKeys.selectedIconPackIdKey in the
 * MutablePreferences passed to invoke. The one-argument constructor makes a template with no
 * completion. invoke asks create for a copy bound to the preferences and runs the write right
 * away.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSelectedIconPack extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String $value;

    public SetSelectedIconPack(String value, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
    }

    public SetSelectedIconPack(String value) {
        // This instance carries no completion and serves as a template for create.
        this(value, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetSelectedIconPack setSelectedIconPack = new SetSelectedIconPack(this.$value, continuation);
        setSelectedIconPack.preferences = preferences;
        return setSelectedIconPack;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetSelectedIconPack setSelectedIconPack = (SetSelectedIconPack) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setSelectedIconPack.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // The id is stored exactly as passed, with no check against known packs.
        mutablePreferences.set(ClockSettingsKeys.selectedIconPackIdKey, this.$value);
        return Unit.INSTANCE;
    }
}
