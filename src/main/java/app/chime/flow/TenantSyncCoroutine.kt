/*
 * Passes a refreshed push-messaging token straight to the tenant repository's updateFcmToken.
 */
package app.chime.flow

import com.zalmevio.chimeclock.core.sync.ChimeFirebaseMessagingService

suspend fun updateFcmToken(service: ChimeFirebaseMessagingService, token: String) {
    service.tenantRepository.updateFcmToken(token)
}
