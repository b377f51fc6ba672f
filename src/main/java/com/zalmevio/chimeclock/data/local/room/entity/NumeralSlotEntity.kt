/*
 * Room entity with one row per slotIndex; the icon key defaults to empty and the tint to null.
 */
package com.zalmevio.chimeclock.data.local.room.entity

import androidx.room.Entity

@Entity(tableName = "numeral_slots", primaryKeys = ["slotIndex"])
data class NumeralSlotEntity(
    val slotIndex: Int,
    val sourceType: String,
    val iconKey: String = "",
    val tintColor: Long? = null
)
