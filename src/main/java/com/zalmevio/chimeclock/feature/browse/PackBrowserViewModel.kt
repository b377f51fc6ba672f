package com.zalmevio.chimeclock.feature.browse

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browse.ui.PackRefreshJob
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.domain.PackRepository

/**
 * packRepository must be a PackRepositoryImpl, or the cast below fails when the ViewModel is
 * constructed.
 */
class PackBrowserViewModel(
    @ApplicationContext context: Context,
    val packRepository: PackRepository
) : ViewModel() {
    private val impl = packRepository as com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
    var mediaPlayer: android.media.MediaPlayer? = null

    /**
     * transformLatest drops an unfinished mapping when the DAO emits a newer list; the query stays
     * active for 5 seconds after the last collector leaves, and the first value is an empty list.
     */
    val iconPacks = impl.remotePackDao.getAllIconPacks().transformLatest { iconPacks ->
        app.clock.async.PackFlowCollector(0, impl).collect(this, iconPacks)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val soundPacks = impl.remotePackDao.getAllSoundPacks().transformLatest { soundPacks ->
        app.clock.async.PackFlowCollector(1, impl).collect(this, soundPacks)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val isBrowseRefreshing = MutableStateFlow(false)
    val isBrowseRefreshingFlow = isBrowseRefreshing.asStateFlow()
    
    val activeIconPack = MutableStateFlow<com.zalmevio.chimeclock.domain.model.IconPack?>(null)
    val activeIconPackFlow = activeIconPack.asStateFlow()
    
    val activeSoundPack = MutableStateFlow<com.zalmevio.chimeclock.domain.model.SoundPack?>(null)
    val activeSoundPackFlow = activeSoundPack.asStateFlow()

    private val _pendingSelectedUrl = MutableStateFlow<String?>(null)
    val pendingSelectedUrl = _pendingSelectedUrl.asStateFlow()

    init {
        viewModelScope.launch {
            PackRefreshJob(this@PackBrowserViewModel)
        }
    }

    /**
     * Whatever stop() or release() throws, the player reference and activeSoundPack are still
     * cleared.
     */
    fun stopPreview() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
        mediaPlayer = null
        activeSoundPack.value = null
    }

    /**
     * Release the preview player so it does not outlive the ViewModel.
     */
    override fun onCleared() {
        stopPreview()
    }
}
