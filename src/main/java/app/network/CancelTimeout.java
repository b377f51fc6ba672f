/*
 * Watchdog timeout that cancels its HTTP call when the deadline passes.
 */
package app.network;

public final class CancelTimeout extends timing.WatchdogTimeout {
    public final HttpCall call;

    public CancelTimeout(HttpCall call) {
        this.call = call;
    }

    @Override
    public final void timedOut() {
        call.cancel();
    }
}
