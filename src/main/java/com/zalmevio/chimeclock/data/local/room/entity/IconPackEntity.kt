/*
 * Holds an icon pack's id and name, marked built-in unless set otherwise.
 */
package com.zalmevio.chimeclock.data.local.room.entity

data class IconPackEntity(
    val packId: String,
    val name: String,
    val isBuiltIn: Boolean = true,
)
