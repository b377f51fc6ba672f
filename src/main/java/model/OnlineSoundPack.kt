package model

import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity

/** A server sound pack as the pack browser lists it, beside j3.OnlineIconPack. */
data class OnlineSoundPack(
    val packId: Long,
    val name: String,
    val description: String?,
    val isDownloaded: Boolean,
    val isApplied: Boolean,
    val sounds: List<RemoteSoundEntity>,
)
