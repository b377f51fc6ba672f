/*
 * Backs the pack browser screen with state flows: icon and sound pack lists read from the
 * repository's local DAO, and UI state for refreshing, the active icon pack, the previewing sound,
 * status text and the running download. User actions are passed with a numeric selector to shared
 * callback objects that receive this ViewModel. The MediaPlayer held here is released by
 * stopPreview, which also runs when the ViewModel is cleared.
 */
package com.zalmevio.chimeclock.feature.browse

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.domain.PackRepository

class PackBrowserViewModel(
    @ApplicationContext context: Context,
    @JvmField val packRepository: PackRepository
) : ViewModel() {
    /**
     * Casts to the concrete implementation to reach its DAO, so construction throws
     * ClassCastException for any other PackRepository.
     */
    private val impl = packRepository as com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
    var mediaPlayer: android.media.MediaPlayer? = null

    /**
     * Each list the DAO emits goes to the collector with selector 0, and transformLatest cancels a
     * collection still running when a newer list arrives. The flow starts as an empty list and
     * stays subscribed upstream for 5 seconds after the last collector leaves.
     */
    val iconPacks = impl.remotePackDao.getAllIconPacks().transformLatest<Any?, List<j3.OnlineIconPack>> { iconPacks ->
        app.clock.async.PackFlowCollector(0, impl).collect(this, iconPacks as List<*>)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Same pipeline as the icon packs, using the sound pack query and selector 1.
     */
    val soundPacks = impl.remotePackDao.getAllSoundPacks().transformLatest<Any?, List<model.OnlineSoundPack>> { soundPacks ->
        app.clock.async.PackFlowCollector(1, impl).collect(this, soundPacks as List<*>)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    @JvmField val isRefreshing = MutableStateFlow(false)
    val isBrowseRefreshingFlow = isRefreshing.asStateFlow()
    
    val activeIconPack = MutableStateFlow<j3.OnlineIconPack?>(null)
    val activeIconPackFlow = activeIconPack.asStateFlow()
    
    /** The id of the sound whose preview plays (PackBrowserCallback sets it, stopPreview clears it). */
    val previewSoundId = MutableStateFlow<Long?>(null)
    val previewSoundIdFlow = previewSoundId.asStateFlow()

    private val _pendingSelectedUrl = MutableStateFlow<String?>(null)
    val pendingSelectedUrl = _pendingSelectedUrl.asStateFlow()

    /** The status text the snackbar shows (PackPreviewSuspendLambda's steps clear it once shown). */
    @JvmField val statusMessage = MutableStateFlow<String?>(null)

    /** The id of the pack whose download runs. */
    @JvmField val downloadingPackId = MutableStateFlow<Long?>(null)

    /**
     * Starts a refresh once, at construction.
     */
    init {
        refresh()
    }

    /** What PackRefreshJob's frame does: refreshing is true while the packs refresh. */
    suspend fun refreshPacks() {
        // The flag goes up before the suspending repository call and down after it returns, so
        // observers see true for the whole refresh.
        isRefreshing.value = true
        impl.refreshPacks()
        isRefreshing.value = false
    }

    fun refresh() { app.browse.ui.PackBrowserAction(this, 0).invoke() }

    /**
     * Selectors 0 to 4 of the callback map to download icon, apply icon, download sound, apply
     * sound and preview; each call passes this ViewModel and the argument.
     */
    fun downloadIconPack(packId: Long) { app.browse.ui.PackBrowserCallback(this, 0).invoke(packId) }

    fun applyIconPack(packId: Long) { app.browse.ui.PackBrowserCallback(this, 1).invoke(packId) }

    fun downloadSoundPack(packId: Long) { app.browse.ui.PackBrowserCallback(this, 2).invoke(packId) }

    fun applySoundPack(packId: Long) { app.browse.ui.PackBrowserCallback(this, 3).invoke(packId) }

    fun previewSoundPack(sound: com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity) { app.browse.ui.PackBrowserCallback(this, 4).invoke(sound) }

    /**
     * Whatever stop() or release() throws, the player reference and previewSoundId are still
     * cleared.
     */
    fun stopPreview() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
        mediaPlayer = null
        previewSoundId.value = null
    }

    /**
     * Releases any preview player so it does not outlive the ViewModel.
     */
    override fun onCleared() {
        stopPreview()
    }
}
