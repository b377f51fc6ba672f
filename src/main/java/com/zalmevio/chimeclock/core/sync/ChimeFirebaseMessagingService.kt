/*
 * Receives Firebase Cloud Messaging data pushes and token refreshes and hands each one to a
 * coroutine on an IO scope. A push with a numeric broadcast id goes to deliverBroadcastPush along
 * with its priority, its action and a preview-hiding flag. Pushes with no parsable id are dropped.
 * New tokens go to updateFcmToken.
 */
package com.zalmevio.chimeclock.core.sync

import android.util.Log
import app.chime.flow.deliverBroadcastPush
import app.chime.flow.updateFcmToken
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.data.local.preferences.ChimePreferencesDataSource
import com.zalmevio.chimeclock.data.repository.BroadcastRepository
import com.zalmevio.chimeclock.data.repository.TenantRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChimeFirebaseMessagingService : FirebaseMessagingService() {
	
	/**
	 * SupervisorJob lets one failed push or token coroutine fail without cancelling the others in
	 * this scope.
	 */
	private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
	
	@Inject
	lateinit var tenantRepository: TenantRepository

	@Inject
	lateinit var broadcastRepository: BroadcastRepository

	@Inject
	lateinit var chimePreferencesDataSource: ChimePreferencesDataSource

	override fun onCreate() {
		super.onCreate()
		(applicationContext as ChimeClockApp).component.inject(this)
	}

	override fun onMessageReceived(message: RemoteMessage) {
		val data = message.data
		Log.d("ChimeFCM", "!!! ALARM RECEIVED: $data !!!")
		
		// Older payloads carry the id as "message_id" instead of "broadcast_id"
		val broadcastId = data["broadcast_id"]?.toLongOrNull() ?: data["message_id"]?.toLongOrNull()
		
		// If neither key holds a number, broadcastId stays null and the message is ignored. For
		// example, broadcast_id "abc" with message_id "12" gives 12.
		if (broadcastId != null) {
			val priority = data["priority"] ?: "normal"
			val action = data["action"] ?: "publish"
			// Only the exact string "true" hides the preview. "True" or "1" leave it shown.
			val hidePreview = data["hide_preview"] == "true"
			
			// onMessageReceived returns before delivery finishes, because the delivery runs in the
			// scope.
			scope.launch {
				deliverBroadcastPush(
					service = this@ChimeFirebaseMessagingService,
					broadcastId = broadcastId,
					priority = priority,
					action = action,
					onDeliver = null,
					lockedContent = hidePreview
				)
			}
		}
	}

	override fun onNewToken(token: String) {
		// The token is sent in the background, and the callback returns at once.
		scope.launch {
			updateFcmToken(this@ChimeFirebaseMessagingService, token)
		}
	}

}
