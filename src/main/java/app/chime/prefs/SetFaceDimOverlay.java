/*
 * Edit block for a DataStore preferences update that stores the face dim overlay under
 * faceDimOverlayKey, clamped to between 0 and 0.85. create binds a copy to the mutable
 * preferences, and invoke runs it straight away.
 */
package app.chime.prefs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class SetFaceDimOverlay extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final float value;

    public SetFaceDimOverlay(float value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    /**
     * Builds a template with no continuation; create supplies the real continuation for each run.
     */
    public SetFaceDimOverlay(float value) {
        this(value, null);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        SetFaceDimOverlay setFaceDimOverlay = new SetFaceDimOverlay(this.value, continuation);
        setFaceDimOverlay.prefs = prefs;
        return setFaceDimOverlay;
    }

    @Override // Function2
    public final Object invoke(Object preferences, Object completion) {
        SetFaceDimOverlay setFaceDimOverlay = (SetFaceDimOverlay) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setFaceDimOverlay.invokeSuspend(unit);
        return unit;
    }

    /**
     * For example, 0.9 is saved as 0.85, -0.1 as 0.0, and 0.4 stays 0.4.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(ClockSettingsKeys.faceDimOverlayKey, new Float(RangesKt.coerceIn(this.value, 0.0f, 0.85f)));
        return Unit.INSTANCE;
    }
}
