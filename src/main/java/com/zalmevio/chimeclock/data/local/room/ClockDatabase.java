package com.zalmevio.chimeclock.data.local.room;

import androidx.room.RoomDatabase;

import com.zalmevio.chimeclock.data.local.room.dao.BroadcastDao;
import com.zalmevio.chimeclock.data.local.room.dao.NumeralSlotDao;
import com.zalmevio.chimeclock.data.local.room.dao.QueuedAckDao;
import com.zalmevio.chimeclock.data.local.room.dao.RemotePackDao;
import com.zalmevio.chimeclock.data.local.room.dao.TenantDao;
import com.zalmevio.chimeclock.data.local.room.dao.ThoughtDao;

/**
 * Room generates the concrete subclass and implements every abstract getter below. Callers reach
 * each table's queries through these methods rather than by building DAOs themselves.
 */
public abstract class ClockDatabase extends RoomDatabase {

    // ─── Tüm Room DAO'ları ─────────────────────────────────────────────

    public abstract TenantDao getTenantDao();

    public abstract BroadcastDao getBroadcastDao();

    public abstract QueuedAckDao getQueuedAckDao();

    public abstract NumeralSlotDao getNumeralSlotDao();

    public abstract ThoughtDao getThoughtDao();

    public abstract RemotePackDao getRemotePackDao();

    public static final int INITIAL_INDEX = 0;
}
