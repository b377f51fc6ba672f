package com.zalmevio.chimeclock.data.repository

import app.chime.flow.SettingsFlow
import app.clock.async.NumeralRepository
import com.zalmevio.chimeclock.data.local.room.dao.NumeralSlotDao

class NumeralRepositoryImpl(
    private val numeralSlotDao: NumeralSlotDao,
) : NumeralRepository {

    /**
     * The DAO flow is wrapped once, when the repository is built, and not per collector.
     */
    override val slotsFlow = SettingsFlow(numeralSlotDao.getAllSlotsFlow(), 3)
}
