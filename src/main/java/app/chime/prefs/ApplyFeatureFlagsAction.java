/*
 * Applies a map of feature-flag booleans to the preferences being edited. Each of six fixed map
 * keys is copied to its matching TenantKeys entry when it is present. create binds a fresh
 * instance to the MutablePreferences and continuation, invoke runs create and then invokeSuspend,
 * and invokeSuspend does all the writes without suspending. Map entries under any other key are
 * ignored.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyFeatureFlagsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences, so any other object fails
     * with ClassCastException.
     */
    public Object preferences;
    /**
     * Every instance that create makes shares this same map, since create passes it on unchanged.
     */
    public final Map<String, Boolean> $flags;

    public ApplyFeatureFlagsAction(Map<String, Boolean> map, Continuation completion) {
        super(2, completion);
        this.$flags = map;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        ApplyFeatureFlagsAction action = new ApplyFeatureFlagsAction(this.$flags, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The value from invokeSuspend is discarded and Unit is returned; invokeSuspend only ever
        // returns Unit.INSTANCE or throws, so nothing is lost.
        ApplyFeatureFlagsAction action = (ApplyFeatureFlagsAction) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if result holds a failure; the Unit passed by invoke is not a failure, so that
        // path continues.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Map<String, Boolean> map = this.$flags;
        // Only flags present in the map are written; missing ones keep their stored value
        Boolean packBrowser = map.get("feature_pack_browser");
        // A null lookup means the key is absent, while an explicit false is still written; for
        // example {feature_chimes=false, other=true} sets only FEATURE_CHIMES, to false.
        if (packBrowser != null) {
            boolean packBrowserEnabled = packBrowser.booleanValue();
            mutablePreferences.set(TenantKeys.FEATURE_PACK_BROWSER, packBrowserEnabled);
        }
        Boolean thoughtTicker = map.get("feature_thought_ticker");
        if (thoughtTicker != null) {
            boolean thoughtTickerEnabled = thoughtTicker.booleanValue();
            mutablePreferences.set(TenantKeys.FEATURE_THOUGHT_TICKER, thoughtTickerEnabled);
        }
        Boolean broadcastInbox = map.get("feature_broadcast_inbox");
        if (broadcastInbox != null) {
            boolean broadcastInboxEnabled = broadcastInbox.booleanValue();
            mutablePreferences.set(TenantKeys.FEATURE_BROADCAST_INBOX, broadcastInboxEnabled);
        }
        Boolean chimes = map.get("feature_chimes");
        if (chimes != null) {
            boolean chimesEnabled = chimes.booleanValue();
            mutablePreferences.set(TenantKeys.FEATURE_CHIMES, chimesEnabled);
        }
        Boolean dialCustomization = map.get("feature_dial_customization");
        if (dialCustomization != null) {
            boolean dialCustomizationEnabled = dialCustomization.booleanValue();
            mutablePreferences.set(TenantKeys.FEATURE_DIAL_CUSTOMIZATION, dialCustomizationEnabled);
        }
        Boolean deviceTelemetry = map.get("feature_device_telemetry");
        if (deviceTelemetry != null) {
            boolean deviceTelemetryEnabled = deviceTelemetry.booleanValue();
            mutablePreferences.set(TenantKeys.FEATURE_DEVICE_TELEMETRY, deviceTelemetryEnabled);
        }
        return Unit.INSTANCE;
    }
}
