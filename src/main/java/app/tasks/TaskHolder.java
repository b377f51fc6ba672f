/*
 * Keeps one SessionSource, built with kind 14 and a zero byte, as relay.
 */
package app.tasks;

import app.network.SessionSource;

public final class TaskHolder {
    public final SessionSource relay = new SessionSource(14, (byte) 0);
}
