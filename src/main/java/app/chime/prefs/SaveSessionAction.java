package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Preferences edit that writes a whole tenant session in one pass. create copies every captured
 * value into each new instance, so all of them must be listed in both constructors.
 */
public final class SaveSessionAction extends SuspendLambda implements Function2 {
    public final boolean $chimeEnabled;
    public final String $deviceId;
    public final String $locationName;
    public final String $orgCode;
    public final String $orgName;
    public final String $tenantName;
    public final long $tenantId;
    public Object L$0;

    public SaveSessionAction(String deviceId, long tenantId, String orgCode, String orgName, String locationName, String tenantName, boolean chimeEnabled, Continuation completion) {
        super(2, completion);
        this.$deviceId = deviceId;
        this.$tenantId = tenantId;
        this.$orgCode = orgCode;
        this.$orgName = orgName;
        this.$locationName = locationName;
        this.$tenantName = tenantName;
        this.$chimeEnabled = chimeEnabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveSessionAction action = new SaveSessionAction(this.$deviceId, this.$tenantId, this.$orgCode, this.$orgName, this.$locationName, this.$tenantName, this.$chimeEnabled, continuation);
        // invokeSuspend reads the MutablePreferences being edited from L$0, so create must bind it
        // here.
        action.L$0 = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveSessionAction action = (SaveSessionAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineIntrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = TenantKeys.DEVICE_TOKEN;
        mutablePreferences.set(TenantKeys.DEVICE_TOKEN, this.$deviceId);
        mutablePreferences.set(TenantKeys.TENANT_ID, new Long(this.$tenantId));
        mutablePreferences.set(TenantKeys.ORG_CODE, this.$orgCode);
        mutablePreferences.set(TenantKeys.ORG_NAME, this.$orgName);
        // Optional values are only written when present
        String locationName = this.$locationName;
        // A null location leaves any previously stored location in place; it is never cleared
        // here.
        if (locationName != null) {
            mutablePreferences.set(TenantKeys.LOCATION_NAME, locationName);
        }
        String tenantName = this.$tenantName;
        if (tenantName != null) {
            mutablePreferences.set(TenantKeys.TENANT_NAME, tenantName);
        }
        mutablePreferences.set(TenantKeys.LOCKED_BRANDING, this.$chimeEnabled);
        // Saving a session always resets IS_STANDALONE to false; MarkCompletedAction is the only
        // edit here that writes true.
        mutablePreferences.set(TenantKeys.IS_STANDALONE, Boolean.FALSE);
        // LAST_THOUGHT_FETCH is stamped with the save time in wall-clock milliseconds, not with a
        // caller value.
        long currentTimeMillis = System.currentTimeMillis();
        mutablePreferences.set(TenantKeys.LAST_THOUGHT_FETCH, new Long(currentTimeMillis));
        return Unit.INSTANCE;
    }
}
