/*
 * Runnable that carries out one queued HTTP call on a worker thread and reports the outcome to its
 * callback. While it runs, the thread is renamed after the call's redacted URL and the call's
 * watchdog timeout is entered. Then the response is fetched and handed to the callback. Whatever
 * happens, the dispatcher is told the call finished, and afterwards the thread's old name is put
 * back.
 */
package app.network;

import http.HttpResponse;
import http.ResponseCallback;
import platform.PlatformLogger;
import utils.HitTestUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {
    public volatile AtomicInteger executionCount;
    public final ResponseCallback callback;
    public final HttpCall call;

    public AsyncCall(HttpCall call, ResponseCallback callback) {
        this.call = call;
        this.callback = callback;
        this.executionCount = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        String threadName = "OkHttp ".concat(this.call.request.url.redacted());
        HttpCall call = this.call;
        Thread currentThread = Thread.currentThread();
        // The old name is kept so the outer finally can restore it, leaving the thread named as
        // before once this call ends.
        String oldName = currentThread.getName();
        currentThread.setName(threadName);
        try {
            call.timeout.enter();
            // Set once the response is handed over; an IOException after that came from the callback itself.
            boolean signalledCallback = false;
            try {
                try {
                    HttpResponse response = call.fetchResponse();
                    signalledCallback = true;
                    this.callback.onResponse(call, response);
                } catch (IOException e) {
                    if (signalledCallback) {
                        PlatformLogger.log("Callback failure for " + HttpCall.describe(call), 4, e);
                    } else {
                        this.callback.onFailure(call, e);
                    }
                } catch (Throwable th) {
                    call.cancel();
                    if (!signalledCallback) {
                        IOException canceledException = new IOException("canceled due to " + th);
                        HitTestUtils.addSuppressed(canceledException, th);
                        this.callback.onFailure(call, canceledException);
                    }
                    throw th;
                }
            } finally {
                // Runs on every path, including the rethrow, so the dispatcher always learns this
                // call is done.
                call.client.dispatcher.finished(this);
            }
        } finally {
            currentThread.setName(oldName);
        }
    }
}
