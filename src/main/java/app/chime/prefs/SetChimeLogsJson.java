/*
 * Edit block for a DataStore preferences update that writes json under chimeLogsKey, replacing
 * whatever list was stored there. create copies the json into a new instance bound to the mutable
 * preferences, and invoke runs that copy's body at once and returns Unit. The write happens only
 * when the block is run.
 */
package app.chime.prefs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetChimeLogsJson extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String json;
    public Object prefs;

    public SetChimeLogsJson(String json, Continuation continuation) {
        super(2, continuation);
        this.json = json;
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        SetChimeLogsJson setChimeLogsJson = new SetChimeLogsJson(this.json, continuation);
        setChimeLogsJson.prefs = prefs;
        return setChimeLogsJson;
    }

    @Override // Function2
    public final Object invoke(Object preferences, Object completion) {
        // A fresh instance is made for each run, so the prefs field of this template object is
        // never used for the write.
        SetChimeLogsJson setChimeLogsJson = (SetChimeLogsJson) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setChimeLogsJson.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resume value carries a failure, this rethrows it and nothing is written.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(ChimeLogsKeys.chimeLogsKey, this.json);
        return Unit.INSTANCE;
    }
}
