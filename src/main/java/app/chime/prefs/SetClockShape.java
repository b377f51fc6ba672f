/*
 * Edit block for a DataStore preferences update that stores a ClockShape under clockShapeKey as
 * its constant's name text. create binds a copy to the mutable preferences, and invoke runs it
 * straight away.
 */
package app.chime.prefs;

import j3.ClockShape;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetClockShape extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClockShape mode;
    public Object prefs;

    public SetClockShape(ClockShape clockShape, Continuation continuation) {
        super(2, continuation);
        this.mode = clockShape;
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        SetClockShape setClockShape = new SetClockShape(this.mode, continuation);
        setClockShape.prefs = prefs;
        return setClockShape;
    }

    @Override // Function2
    public final Object invoke(Object preferences, Object completion) {
        SetClockShape setClockShape = (SetClockShape) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setClockShape.invokeSuspend(unit);
        return unit;
    }

    /**
     * The saved text comes from name(), so renaming a ClockShape constant changes what gets
     * written. A null mode would throw a NullPointerException here, and nothing would be stored.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(ClockSettingsKeys.clockShapeKey, this.mode.name());
        return Unit.INSTANCE;
    }
}
