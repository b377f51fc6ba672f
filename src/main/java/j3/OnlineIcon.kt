/*
 * Remote icon record; slot and localFilePath are nullable, so either may be absent.
 */
package j3

data class OnlineIcon(
    val id: Long,
    val packId: Long,
    val slot: Int?,
    val remoteUrl: String,
    val localFilePath: String?,
)
