package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Preferences edit that writes a whole tenant session in one pass. create copies every captured
 * value into each new instance, so all of them must be listed in both constructors.
 */
public final class SaveSessionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $lockedBranding;
    public final String $token;
    public final String $deviceName;
    public final String $orgCode;
    public final String $tenantName;
    public final String $deviceGroup;
    public final long $tenantId;
    public Object preferences;

    public SaveSessionAction(String token, long tenantId, String orgCode, String tenantName, String deviceName, String deviceGroup, boolean lockedBranding, Continuation completion) {
        super(2, completion);
        this.$token = token;
        this.$tenantId = tenantId;
        this.$orgCode = orgCode;
        this.$tenantName = tenantName;
        this.$deviceName = deviceName;
        this.$deviceGroup = deviceGroup;
        this.$lockedBranding = lockedBranding;
    }

    public SaveSessionAction(String token, long tenantId, String orgCode, String tenantName, String deviceName, String deviceGroup, boolean lockedBranding) {
        this(token, tenantId, orgCode, tenantName, deviceName, deviceGroup, lockedBranding, null);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SaveSessionAction action = new SaveSessionAction(this.$token, this.$tenantId, this.$orgCode, this.$tenantName, this.$deviceName, this.$deviceGroup, this.$lockedBranding, continuation);
        // invokeSuspend reads the MutablePreferences being edited from the preferences field, so
        // create must bind it here.
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        SaveSessionAction action = (SaveSessionAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.set(TenantKeys.DEVICE_TOKEN, this.$token);
        mutablePreferences.set(TenantKeys.TENANT_ID, new Long(this.$tenantId));
        mutablePreferences.set(TenantKeys.ORG_CODE, this.$orgCode);
        mutablePreferences.set(TenantKeys.TENANT_NAME, this.$tenantName);
        // Optional values are only written when present
        String deviceName = this.$deviceName;
        // A null device name leaves any previously stored one in place; it is never cleared
        // here.
        if (deviceName != null) {
            mutablePreferences.set(TenantKeys.DEVICE_NAME, deviceName);
        }
        String deviceGroup = this.$deviceGroup;
        if (deviceGroup != null) {
            mutablePreferences.set(TenantKeys.DEVICE_GROUP, deviceGroup);
        }
        mutablePreferences.set(TenantKeys.LOCKED_BRANDING, this.$lockedBranding);
        // Saving a session always resets IS_STANDALONE to false; MarkStandaloneAction is the only
        // edit here that writes true.
        mutablePreferences.set(TenantKeys.IS_STANDALONE, Boolean.FALSE);
        // LAST_SYNC_TIMESTAMP is stamped with the save time in wall-clock milliseconds, not with a
        // caller value.
        long currentTimeMillis = System.currentTimeMillis();
        mutablePreferences.set(TenantKeys.LAST_SYNC_TIMESTAMP, new Long(currentTimeMillis));
        return Unit.INSTANCE;
    }
}
