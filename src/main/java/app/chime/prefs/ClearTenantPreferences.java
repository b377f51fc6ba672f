/*
 * Resets tenant enrollment in the MutablePreferences passed as the first argument. Eight tenant
 * and device entries are removed, and IS_STANDALONE is set to true. invoke copies the lambda
 * through create, binds the preferences to the copy and runs invokeSuspend at once, and
 * invokeSuspend never suspends.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearTenantPreferences extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Arity 2 matches Function2: the preferences plus the completion continuation.
        ClearTenantPreferences clearTenantPreferences = new ClearTenantPreferences(2, continuation);
        clearTenantPreferences.preferences = preferences;
        return clearTenantPreferences;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        ClearTenantPreferences clearTenantPreferences = (ClearTenantPreferences) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        clearTenantPreferences.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so no entry is touched.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        mutablePreferences.remove(TenantKeys.DEVICE_TOKEN);
        mutablePreferences.remove(TenantKeys.TENANT_ID);
        mutablePreferences.remove(TenantKeys.ORG_CODE);
        mutablePreferences.remove(TenantKeys.TENANT_NAME);
        mutablePreferences.remove(TenantKeys.DEVICE_NAME);
        mutablePreferences.remove(TenantKeys.DEVICE_GROUP);
        mutablePreferences.remove(TenantKeys.LOCKED_BRANDING);
        mutablePreferences.remove(TenantKeys.JOIN_POLL_TOKEN);
        // Written after the removals, so the flag is set even when none of the removed keys
        // existed.
        mutablePreferences.set(TenantKeys.IS_STANDALONE, Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public ClearTenantPreferences(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    /**
     * Template instance with no completion; each run goes through create to get a bound copy.
     */
    public ClearTenantPreferences() {
        this(2, null);
    }
}
