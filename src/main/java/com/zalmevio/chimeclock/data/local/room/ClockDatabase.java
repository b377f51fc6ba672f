/*
 * Declares the app's Room database as an abstract RoomDatabase with seven abstract accessors, one
 * each for the tenant, broadcast, queued-ack, numeral-slot, thought, remote-pack and icon-pack
 * DAOs. Callers reach every table through this one database object.
 */
package com.zalmevio.chimeclock.data.local.room;

import androidx.room.RoomDatabase;

import com.zalmevio.chimeclock.data.local.room.dao.BroadcastDao;
import com.zalmevio.chimeclock.data.local.room.dao.IconPackDao;
import com.zalmevio.chimeclock.data.local.room.dao.NumeralSlotDao;
import com.zalmevio.chimeclock.data.local.room.dao.QueuedAckDao;
import com.zalmevio.chimeclock.data.local.room.dao.RemotePackDao;
import com.zalmevio.chimeclock.data.local.room.dao.TenantDao;
import com.zalmevio.chimeclock.data.local.room.dao.ThoughtDao;

/**
 * The class is abstract because each accessor below has no body, so a concrete subclass must
 * supply the DAO instances.
 */
public abstract class ClockDatabase extends RoomDatabase {

    // ─── Tüm Room DAO'ları ─────────────────────────────────────────────

    public abstract TenantDao tenantDao();

    public abstract BroadcastDao broadcastDao();

    public abstract QueuedAckDao queuedAckDao();

    public abstract NumeralSlotDao numeralSlotDao();

    public abstract ThoughtDao thoughtDao();

    public abstract RemotePackDao remotePackDao();

    public abstract IconPackDao iconPackDao();

    public static final int INITIAL_INDEX = 0;
}
