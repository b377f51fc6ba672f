/*
 * Stores a device UUID string in a MutablePreferences under TenantKeys.DEVICE_UUID, a key that a
 * tenant clear leaves in place. invoke binds the preferences to a fresh copy from create and runs
 * the write immediately.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetDeviceUuid extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String $uuid;

    public SetDeviceUuid(String uuid, Continuation continuation) {
        super(2, continuation);
        this.$uuid = uuid;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // The copy carries the same $uuid, so one template can serve repeated edits.
        SetDeviceUuid setDeviceUuid = new SetDeviceUuid(this.$uuid, continuation);
        setDeviceUuid.preferences = preferences;
        return setDeviceUuid;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SetDeviceUuid setDeviceUuid = (SetDeviceUuid) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so the write is done when Unit is returned.
        setDeviceUuid.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(TenantKeys.DEVICE_UUID, this.$uuid);
        return Unit.INSTANCE;
    }
}
