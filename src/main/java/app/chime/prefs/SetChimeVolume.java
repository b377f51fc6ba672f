/*
 * Edit block for a DataStore preferences update that clamps a volume fraction and stores it as a
 * Float under ChimeKeys.VOLUME. create copies the fraction into a new instance tied to the mutable
 * preferences, and invoke runs that instance right away.
 */
package app.chime.prefs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * Edit block for a preferences update that stores fraction as the chime volume, ChimeKeys.VOLUME. The
 * value is clamped first, so callers may pass anything.
 */
public final class SetChimeVolume extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float fraction;
    public Object prefs;

    public SetChimeVolume(float fraction, Continuation continuation) {
        super(2, continuation);
        this.fraction = fraction;
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        SetChimeVolume setChimeVolume = new SetChimeVolume(this.fraction, continuation);
        setChimeVolume.prefs = prefs;
        return setChimeVolume;
    }

    @Override // Function2
    public final Object invoke(Object preferences, Object completion) {
        SetChimeVolume setChimeVolume = (SetChimeVolume) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setChimeVolume.invokeSuspend(unit);
        return unit;
    }

    /**
     * The body clamps to the range 0 to 1 before writing. For example, 1.4 is stored as 1.0, -0.2
     * as 0.0, and 0.5 stays 0.5.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, so nothing is written.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(ChimeKeys.VOLUME, new Float(RangesKt.coerceIn(this.fraction, 0.0f, 1.0f)));
        return Unit.INSTANCE;
    }
}
