package app.clock.screen

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/**
 * Joins an organisation from an entered code. Codes that look like invites are joined as invites;
 * other codes are tried as tenant keys first and then as invites. Broadcasts are refreshed on success.
 */
internal class JoinOrganisation(
    private val inputCode: String,
    private val viewModel: ClockViewModel,
    private val token: String,
    private val callback: (success: Boolean, error: String?) -> Unit,
) {
    suspend operator fun invoke() {
        // Trimmed and uppercased first, so a lowercase "inv" or padded code still takes the invite
        // path.
        val code = inputCode.trim().uppercase()
        val repository = viewModel.tenantRepository
        val result =
            if (code.contains("INV") || code.contains("-")) {
                repository.joinWithInvite(inviteCode = code, deviceName = token)
            } else {
                val byTenant = repository.joinTenant(orgCode = code, deviceName = token)
                // If the tenant-key join fails, the invite attempt's result replaces it, so the
                // error reported is the invite's.
                if (byTenant.isFailure) {
                    repository.joinWithInvite(inviteCode = code, deviceName = token)
                } else {
                    byTenant
                }
            }

        // On success the broadcasts are refreshed before the callback reports true.
        result.fold(
            onSuccess = {
                viewModel.broadcastRepository.syncBroadcasts()
                callback(true, null)
            },
            onFailure = { callback(false, it.message ?: "Failed to join organisation") },
        )
    }
}
