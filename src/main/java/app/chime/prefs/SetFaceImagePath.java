/*
 * Edit block for a DataStore preferences update that sets or clears the face image path under
 * faceImagePathKey. create binds a copy to the mutable preferences, and invoke runs it straight
 * away. A null path removes the entry.
 */
package app.chime.prefs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFaceImagePath extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final String path;

    public SetFaceImagePath(String path, Continuation continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        SetFaceImagePath setFaceImagePath = new SetFaceImagePath(this.path, continuation);
        setFaceImagePath.prefs = prefs;
        return setFaceImagePath;
    }

    @Override // Function2
    public final Object invoke(Object preferences, Object completion) {
        SetFaceImagePath setFaceImagePath = (SetFaceImagePath) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setFaceImagePath.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences mutablePreferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
        String path = this.path;
        // Null means no image, so the key is deleted rather than saved. An empty string is not
        // null and is stored as given.
        if (path == null) {
            mutablePreferences.remove(ClockSettingsKeys.faceImagePathKey);
        } else {
            mutablePreferences.set(ClockSettingsKeys.faceImagePathKey, path);
        }
        return Unit.INSTANCE;
    }
}
