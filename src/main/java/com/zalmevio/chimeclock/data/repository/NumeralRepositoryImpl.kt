/*
 * Exposes numeral slots as the DAO's slot flow wrapped in SettingsFlow with a second argument of
 * 3. Bulk inserts are forwarded to the same DAO unchanged.
 */
package com.zalmevio.chimeclock.data.repository

import app.chime.flow.SettingsFlow
import app.clock.async.NumeralRepository
import com.zalmevio.chimeclock.data.local.room.dao.NumeralSlotDao
import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity
import j3.NumeralSlot

class NumeralRepositoryImpl(
    val numeralSlotDao: NumeralSlotDao,
) : NumeralRepository {

    override val slotsFlow = SettingsFlow<List<NumeralSlot>>(numeralSlotDao.getAllSlotsFlow(), 3)

    override suspend fun insertAll(entities: List<NumeralSlotEntity>) = numeralSlotDao.insertAll(entities)
}
