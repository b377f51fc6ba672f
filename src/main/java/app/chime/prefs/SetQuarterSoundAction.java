/*
 * Sets the sound for one quarter of the hour by writing $sound to the SOUND_ key that matches
 * $quarter. Although named quarter, the field is matched against minute values 0, 15, 30 and 45,
 * as in SetQuarterChimeAction. create binds a new instance to the MutablePreferences and
 * continuation, and invoke runs it at once and returns Unit.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetQuarterSoundAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final int $quarter;
    public final String $sound;

    public SetQuarterSoundAction(int quarter, String sound, Continuation completion) {
        super(2, completion);
        this.$quarter = quarter;
        this.$sound = sound;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetQuarterSoundAction action = new SetQuarterSoundAction(this.$quarter, this.$sound, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetQuarterSoundAction action = (SetQuarterSoundAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        String sound = this.$sound;
        // Quarters other than 0, 15, 30 and 45 are ignored
        switch (this.$quarter) {
            case 0:
                mutablePreferences.set(ChimeKeys.SOUND_00, sound);
                break;
            case 15:
                mutablePreferences.set(ChimeKeys.SOUND_15, sound);
                break;
            case 30:
                mutablePreferences.set(ChimeKeys.SOUND_30, sound);
                break;
            case 45:
                mutablePreferences.set(ChimeKeys.SOUND_45, sound);
                break;
        }
        return Unit.INSTANCE;
    }
}
