/*
 * Forwards collection to an upstream flow through a SinkCollector wrapped around the downstream
 * collector, with kind choosing which source object and which first constructor argument the
 * wrapper gets. The coroutine suspension marker is returned unchanged so a suspended collect can
 * resume; otherwise the method reports Unit, whatever upstream returned.
 */
package app.chime.prefs;

import app.chime.collector.SinkCollector;

import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource;
import com.zalmevio.chimeclock.data.repository.ThoughtRepositoryImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScopedFlow implements Flow {
    public final int kind;
    public final Object source;
    public final Flow upstream;

    public ScopedFlow(Flow upstream, Object source, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        Object result2;
        int i = this.kind;
        Flow flow = this.upstream;
        // Kind 0 wraps the collector for tenant preferences, any other kind for thoughts
        switch (i) {
            case 0:
                // The type of source must match kind: a source of the wrong type throws
                // ClassCastException here when collection starts.
                SinkCollector tenantCollector = new SinkCollector(4, collector, (TenantPreferencesDataSource) this.source);
                result = flow.collect(tenantCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                // Every kind other than 0 lands here, for example 1 or -1.
                SinkCollector thoughtCollector = new SinkCollector(5, collector, (ThoughtRepositoryImpl) this.source);
                result2 = flow.collect(thoughtCollector, continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
