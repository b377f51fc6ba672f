package app.clock.async

import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity
import j3.NumeralSlot
import kotlinx.coroutines.flow.Flow

/** The twelve numeral slots of the dial. */
interface NumeralRepository {
    val slotsFlow: Flow<List<NumeralSlot>>

    suspend fun insertAll(entities: List<NumeralSlotEntity>)
}
