package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that stores $uuid under DeviceUuid. ClearTenantPreferences does not remove this
 * key, so the value survives a tenant clear.
 */
public final class SetDeviceUuid extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String $uuid;

    public SetDeviceUuid(String str, Continuation continuation) {
        super(2, continuation);
        this.$uuid = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance carrying $uuid, with the receiver bound to it.
        SetDeviceUuid setDeviceUuid = new SetDeviceUuid(this.$uuid, continuation);
        setDeviceUuid.preferences = obj;
        return setDeviceUuid;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetDeviceUuid setDeviceUuid = (SetDeviceUuid) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly. It never suspends and returns Unit.
        setDeviceUuid.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before the write happens.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(TenantKeys.DEVICE_UUID, this.$uuid);
        return Unit.INSTANCE;
    }
}
