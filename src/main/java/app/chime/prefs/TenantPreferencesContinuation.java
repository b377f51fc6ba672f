package app.chime.prefs;

import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TenantPreferencesContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final TenantPreferencesDataSource this$0;

    public TenantPreferencesContinuation(TenantPreferencesDataSource tenantPreferencesDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tenantPreferencesDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which is the coroutine convention that tells
        // getOrCreateDeviceUuid it is being resumed with result rather than entered fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getOrCreateDeviceUuid(this);
    }
}
