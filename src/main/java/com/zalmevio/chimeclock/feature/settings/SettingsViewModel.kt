/*
 * Backs the settings screen: clock, numeral, chime and tenant preferences are exposed as
 * StateFlows, and most setters launch a save in viewModelScope. Several features reach past the
 * interfaces by casting to concrete implementations to get a Context or a DAO, so those
 * implementations are required at runtime. One MediaPlayer plays chime previews, tracked by
 * mediaPlayer and _playingSoundKey, which stopPreview always resets together. The custom sound
 * list is a scan of the custom_sounds folder, repeated after a rename. A manual sync is one unique
 * WorkManager job that manualSyncRunning watches by the same name.
 */
package com.zalmevio.chimeclock.feature.settings

import android.app.Application
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.zalmevio.chimeclock.core.sync.SyncManager
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.data.repository.TenantRepository
import app.chime.prefs.TenantSettings
import app.clock.async.ChimeRepository
import app.clock.async.ClockSettingsRepository
import app.clock.async.ConfigRepository
import app.clock.async.NumeralRepository
import j3.ChimeConfig
import j3.ClockSettings
import j3.NumeralMode
import j3.QuietHours
import j3.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.audio.ChimeSound
import app.audio.ChimeSoundResolver
import app.settings.ui.loadConfigState
import app.settings.ui.saveChimeSetting
import app.settings.ui.SaveChimeSuspend
import app.settings.ui.saveClockSettings
import app.settings.ui.setNumeralMode
import app.settings.ui.setClockShape
import app.settings.ui.saveQuietHours
import app.chime.prefs.SetFaceImagePath
import app.chime.prefs.dataStore
import app.chime.prefs.edit
import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity
import j3.AppConfig
import app.chime.prefs.SetThoughtLanguage
import java.io.File
import androidx.compose.runtime.mutableStateOf
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.settings.ui.SettingsLaunchAction
import app.settings.ui.applyDialDefaults
import app.settings.ui.saveFaceDimOverlay
import com.zalmevio.chimeclock.core.sync.DailySyncWorker
import app.chime.devcontrols.ChimeState
import java.util.Calendar
import android.graphics.Bitmap
import app.icon.IconProcessor
import app.settings.ui.SettingsActionHandler
import j3.MarkerSource
import j3.NumeralSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import android.widget.Toast
import app.clock.async.PackFlowCollector
import app.domain.PackRepository
import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
import j3.OnlineIcon
import j3.OnlineIconPack
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import model.OnlineSoundPack
import model.PackInfo

class SettingsViewModel(
    application: Application,
    settingsRepository: ClockSettingsRepository,
    numeralRepository: NumeralRepository,
    chimeRepository: ChimeRepository,
    syncManager: SyncManager,
    configRepository: ConfigRepository,
    tenantRepository: TenantRepository,
    private val chimeReliabilityTracker: ChimeReliabilityTracker,
    private val packRepository: PackRepository,
) : AndroidViewModel(application) {

    // Player used for previewing chime sounds
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Public so code handed this view model can use the repository; the same holds for the public
     * repository properties below.
     */
    val settingsRepository: ClockSettingsRepository = settingsRepository

    val numeralRepository: NumeralRepository = numeralRepository

    val chimeRepository: ChimeRepository = chimeRepository

    val syncManager: SyncManager = syncManager

    val configRepository: ConfigRepository = configRepository

    val tenantRepository: TenantRepository = tenantRepository

    // Tenant State
    val tenantState: StateFlow<TenantSettings> =
        tenantRepository.tenantPreferencesFlow.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), TenantSettings()
        )

    /**
     * Null until the repository emits, and again whenever it emits no tenant.
     */
    val tenant: StateFlow<TenantEntity?> =
        tenantRepository.tenantFlow.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), null
        )

    /**
     * Null means no pack is selected; only selectPack writes it.
     */
    private val _selectedPack = MutableStateFlow<PackInfo?>(null)

    /** The pack whose details the settings show (selectPack sets it). */
    val selectionFlow: StateFlow<PackInfo?> = _selectedPack.asStateFlow()

    /**
     * The cast throws ClassCastException during construction unless packRepository is a
     * PackRepositoryImpl; its DAO feeds downloadedPacks. That flow emits nothing until both the
     * icon-pack and sound-pack flows have produced a value, and recomputes on every later change
     * to either. Only packs marked downloaded are kept, icon packs first with isIconPack true and
     * each icon labelled by its slot, for example "Slot 3", next to its local file path. Sound
     * packs follow, each sound paired with its path.
     */
    private val packs = packRepository as PackRepositoryImpl

    /** The packs this device has downloaded (the pack browser's tables), icon packs first. */
    val downloadedPacks: StateFlow<List<PackInfo>> = combine(
        packs.remotePackDao.getAllIconPacks().transformLatest<Any?, List<OnlineIconPack>> { PackFlowCollector(0, packs).collect(this, it as List<*>) },
        packs.remotePackDao.getAllSoundPacks().transformLatest<Any?, List<OnlineSoundPack>> { PackFlowCollector(1, packs).collect(this, it as List<*>) },
    ) { icons, sounds ->
        icons.filter { it.isDownloaded }.map { pack ->
            PackInfo(pack.packId, pack.name, true, pack.icons.map { (it as OnlineIcon).let { icon -> "Slot ${icon.slot}" to icon.localFilePath } })
        } + sounds.filter { it.isDownloaded }.map { pack -> PackInfo(pack.packId, pack.name, false, pack.sounds.map { it.name to it.localFilePath }) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * ClockSettings() defaults stand in until the repository's first emission.
     */
    val clockSettings: StateFlow<ClockSettings> =
        settingsRepository.settingsFlow.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ClockSettings()
        )

    /**
     * Empty until the repository emits, so saveNumeralImage falls back to a fresh NumeralSlot for
     * any slot not yet loaded.
     */
    val numerals =
        numeralRepository.slotsFlow.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList()
        )

    /**
     * Readers such as previewSound, which takes its volume from here, see this fixed config until
     * the repository's first value arrives.
     */
    val chimeSettings: StateFlow<ChimeConfig> =
        chimeRepository.preferencesFlow.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000),
            ChimeConfig(
                true, true, true, true, true, true,
                "westminster", "westminster", "westminster", "westminster",
                0.8f, true, QuietHours(false, 22, 0, 7, 0), 15, 2000
            )
        )

    // True while the manual sync work is queued or running
    val manualSyncRunning: StateFlow<Boolean?> =
        syncManager.workManager.getWorkInfosForUniqueWorkFlow("chime_manual_sync_work")
            .map { workInfos ->
                workInfos.any {
                    // ENQUEUED counts as running, so a sync that is waiting for a network
                    // connection still reports true; with no work under that name the list is
                    // empty and the result is false.
                    it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Null until something assigns it; appConfigFlow is the read-only view.
     */
    val appConfig = MutableStateFlow<AppConfig?>(null)

    val appConfigFlow: StateFlow<AppConfig?> = appConfig.asStateFlow()

    /**
     * Holds the built-in sounds followed by any custom .mp3 files, rebuilt whole by
     * loadCustomSounds.
     */
    private val _soundList = MutableStateFlow<List<ChimeSound>>(emptyList())

    val soundList: StateFlow<List<ChimeSound>> = _soundList.asStateFlow()

    // Key of the sound currently being previewed, or null
    private val _playingSoundKey = MutableStateFlow<String?>(null)

    /**
     * Equals the key passed to previewSound while that preview plays, and is null otherwise;
     * previewSound compares against it to toggle.
     */
    val playingSoundKey: StateFlow<String?> = _playingSoundKey.asStateFlow()

    init {
        // Scans synchronously in the constructor, so soundList already holds built-ins and custom
        // files before anything collects it.
        loadCustomSounds()
        viewModelScope.launch { loadConfigState() }
    }

    /**
     * Requires chimeRepository to be a ChimeRepositoryImpl, because its Context locates filesDir.
     * If custom_sounds does not exist, listFiles returns null and only the built-ins remain.
     * Directories and non-mp3 files are skipped, and the file order is whatever the file system
     * returns. For example, user_chime_3.mp3 gets the key "user_chime_3.mp3" and the display name
     * "Custom 3", while a file renamed to Bells.mp3 is shown as "Bells".
     */
    fun loadCustomSounds() {
        val context = (chimeRepository as ChimeRepositoryImpl).context
        val sounds = ChimeSoundResolver.sounds.toMutableList()
        val customDir = File(context.filesDir, "custom_sounds")
        customDir.listFiles()?.forEach { file ->
            if (file.isFile && file.extension.equals("mp3", ignoreCase = true)) {
                val key = file.name
                val displayName = file.nameWithoutExtension.replace("user_chime_", "Custom ")
                sounds.add(ChimeSound(
                    key, displayName, isBuiltIn = false, resId = null, filePath = file.absolutePath
                ))
            }
        }
        // Runs from init and again after an import or a rename, so the list follows the files.
        _soundList.value = sounds
    }

    fun updateNumeralMode(mode: NumeralMode) {
        viewModelScope.launch { setNumeralMode(mode) }
    }

    /**
     * The save runs asynchronously, so a read of chimeSettings right after this may still show the
     * old value.
     */
    fun setChimeEnabled(index: Int, enabled: Boolean) {
        viewModelScope.launch { saveChimeSetting(index, enabled) }
    }

    /**
     * renameSound also calls this, passing a quarter's minute (0, 15, 30 or 45) as the index.
     */
    fun setChimeSound(index: Int, soundKey: String) {
        viewModelScope.launch { SaveChimeSuspend(this@SettingsViewModel, index, soundKey)(this) }
    }

    fun selectDial(option: app.dial.DialOption) {
        app.settings.ui.DialSelectAction(this, option.shape, 0)()
    }

    /**
     * Only the theme is passed; saveClockSettings receives the view model to reach the repository.
     */
    fun setThemeMode(themeMode: ThemeMode) {
        viewModelScope.launch { saveClockSettings(this@SettingsViewModel, themeMode) }
    }

    /** Stores the thoughts' language (today's thought and the ticker follow it). */
    suspend fun setLanguage(language: String) {
        // Throws ClassCastException unless settingsRepository is a ClockSettingsRepositoryImpl;
        // the edit goes straight to the DataStore reached through its Context.
        val context = (settingsRepository as com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl).preferencesDataSource.context
        context.dataStore.edit(SetThoughtLanguage(language))
    }

    /**
     * Always leaves both mediaPlayer and _playingSoundKey null, even if stop or release throws, so
     * the next preview starts from a clean state.
     */
    fun stopPreview() {
        try {
            mediaPlayer?.let { player ->
                if (player.isPlaying) {
                    player.stop()
                }
                player.release()
            }
        } catch (e: Exception) {
            // A player in an invalid state can fail to stop; it is dropped either way
        }
        mediaPlayer = null
        _playingSoundKey.value = null
    }

    // Plays the given sound, or stops it if it is already playing
    fun previewSound(soundKey: String) {
        // A second tap on the sound that is playing stops it instead of restarting it.
        if (_playingSoundKey.value == soundKey) {
            stopPreview()
            return
        }
        // Any other preview is stopped and released first, so at most one player exists at a time.
        stopPreview()
        try {
            val sound = ChimeSoundResolver.resolve(getApplication<Application>(), soundKey)
            val resId = sound.resId
            // Built-in sounds load from their raw resource through MediaPlayer.create, which
            // returns null if creation fails. Other sounds are prepared synchronously from their
            // file path.
            val player = if (sound.isBuiltIn && resId != null) {
                MediaPlayer.create(getApplication<Application>(), resId)
            } else {
                val path = sound.filePath
                if (path != null) {
                    MediaPlayer().apply {
                        try {
                            setDataSource(path)
                            setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build()
                            )
                            prepare()
                        } catch (e: Exception) {
                            // A player whose setup threw is released here; it was never stored.
                            release()
                            // Rethrown so the outer catch logs it and resets the preview state.
                            throw e
                        }
                    }
                } else {
                    // A non-built-in sound with no file path yields no player, so nothing plays
                    // and the key stays null.
                    null
                }
            }
            // The player and key are stored before start, so the completion and error listeners,
            // which call stopPreview, always find this player to release.
            if (player != null) {
                mediaPlayer = player
                _playingSoundKey.value = soundKey
                // The saved chime volume is applied to both channels, so a preview sounds at the
                // level set for chimes.
                val volume = chimeSettings.value.volume
                player.setVolume(volume, volume)
                player.setOnCompletionListener { stopPreview() }
                // Returning true marks the error as handled, so the completion listener is not
                // called as well.
                player.setOnErrorListener { _, _, _ ->
                    stopPreview()
                    true
                }
                player.start()
            }
        } catch (e: Exception) {
            // Any failure to resolve, create or start a sound ends here; stopPreview clears state,
            // so the UI never shows a key as playing without a player.
            e.printStackTrace()
            stopPreview()
        }
    }

    /** Stores the clock face image path (a file path or a "res:" dial reference). */
    suspend fun updateFaceImageUrl(path: String) {
        (settingsRepository as com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl)
            .preferencesDataSource.context.dataStore.edit(SetFaceImagePath(path, null))
    }

    /** Saves the quiet hours of [config], the part of the chime settings the quiet-hours dialog edits. */
    fun updateChimeSettings(config: ChimeConfig) {
        // Only quietHours is saved; the other fields of config are ignored here.
        viewModelScope.launch { saveQuietHours(config.quietHours) }
    }

    /** Runs the daily sync once now, as the unique work that [manualSyncRunning] follows. */
    fun syncNow() {
        // KEEP means a tap while the job is queued or running adds nothing. The network constraint
        // keeps the job ENQUEUED while offline, which manualSyncRunning reports as true.
        syncManager.workManager.enqueueUniqueWork(
            "chime_manual_sync_work",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(DailySyncWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build(),
        )
    }

    /** The default dial: no face image. */
    fun selectDefaultDial() {
        // Storing null for the face image path selects the default dial.
        viewModelScope.launch { settingsRepository.setFaceImagePath(null) }
    }

    /** A preset dial with its default quarter chimes. */
    fun selectPresetDial(dialId: String) {
        viewModelScope.launch { applyDialDefaults(dialId) }
    }

    /** The organisation's default face (or the bundled dial). */
    fun applyTenantDial(tenant: TenantEntity) = SettingsLaunchAction(this, mutableStateOf<Any?>(tenant), 1)()

    /** Shows [hour]:[minute] today on the clock (the simulated-time offset; the developer controls' reset undoes it). */
    fun setManualTime(hour: Int, minute: Int) {
        // Worked example: at 10:20:30.000, setManualTime(9, 0) builds 09:00:00.000 today and
        // stores an offset of -4,830,000 ms. Milliseconds are not cleared, but they cancel out in
        // the subtraction. Calendar is lenient by default, so an hour of 25 rolls over to 01:00 on
        // the next day.
        val now = System.currentTimeMillis()
        val shown = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }
        ChimeState.offset.value = shown.timeInMillis - now
    }

    /** Saves [bitmap] as numeral slot [slot]'s custom icon, in the slot dialog's file place and store (SettingsActionHandler kind 1). */
    fun saveNumeralImage(slot: String, bitmap: Bitmap) {
        viewModelScope.launch {
            // A slot string that is not an integer throws NumberFormatException inside the
            // coroutine, before any file is written.
            val index = slot.toInt()
            val path = IconProcessor.saveCustomIcon(getApplication(), bitmap, index)
            // If the slot has no stored entry, a new NumeralSlot for that index is used, so the
            // save still creates a custom-file slot.
            val current = numerals.value.find { it.slotIndex == index } ?: NumeralSlot(index)
            SettingsActionHandler(this@SettingsViewModel, mutableStateOf<Any?>(null), 1)(current.copy(sourceType = MarkerSource.CUSTOM_FILE, iconKey = path))
        }
    }

    /** Renames custom sound [key] to [name]: its file becomes "[name].mp3" and the quarters that play it follow. Built-in sounds keep their names. */
    fun renameSound(key: String, name: String) {
        // Returns at once for built-in or unknown keys, and the non-built-in filter is what makes
        // filePath!! below expected to be present.
        val sound = _soundList.value.find { it.key == key && !it.isBuiltIn } ?: return
        viewModelScope.launch {
            // The name is trimmed, so " Bells " becomes Bells.mp3 in the same folder as the old
            // file.
            val renamed = File(File(sound.filePath!!).parentFile, "${name.trim()}.mp3")
            // The rename runs on the IO dispatcher. If it returns false, for example because the
            // target name is already taken, the quarters and the sound list stay unchanged.
            if (withContext(Dispatchers.IO) { File(sound.filePath).renameTo(renamed) }) {
                val chimes = chimeRepository.preferencesFlow.first()
                // Every quarter that played the old key is pointed at the new file name; if
                // quarters 15 and 45 used user_chime_3.mp3, both now get Bells.mp3.
                listOf(0 to chimes.soundFor00, 15 to chimes.soundFor15, 30 to chimes.soundFor30, 45 to chimes.soundFor45)
                    .filter { it.second == key }
                    .forEach { (minute, _) -> setChimeSound(minute, renamed.name) }
                // Rescans the folder so soundList shows the new key and display name.
                loadCustomSounds()
            }
        }
    }

    /** Chooses [pack] for the details dialog. */
    fun selectPack(pack: PackInfo) {
        _selectedPack.value = pack
    }

    /** Applies a downloaded pack as the pack browser does (icons into the numeral slots, sounds into the quarters) and tells the outcome. */
    fun applyPack(pack: PackInfo) {
        viewModelScope.launch {
            // The pack's isIconPack flag decides which repository call runs; both return a Result,
            // and its failure decides the message.
            val result = if (pack.isIconPack) packRepository.applyIconPack(pack.packId) else packRepository.applySoundPack(pack.packId)
            // On failure, the message names the pack kind and the exception's message, for example
            // "Failed to apply sound pack: <message>"; it ends in "null" when the exception has no
            // message.
            val message = when {
                result.isFailure -> "Failed to apply ${if (pack.isIconPack) "icon" else "sound"} pack: ${result.exceptionOrNull()?.message}"
                pack.isIconPack -> "Icon pack applied to clock face"
                else -> "Sound pack applied to chime quarters"
            }
            // viewModelScope runs on the main dispatcher, so the Toast is shown from the main
            // thread.
            Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /** The face dim overlay (0 to 0.85). */
    fun updateFaceDim(faceDim: Float) {
        // The value is passed through unchanged to saveFaceDimOverlay.
        viewModelScope.launch { saveFaceDimOverlay(faceDim) }
    }

    /**
     * Releases any preview player so no sound keeps playing once the settings screen's view model
     * is cleared.
     */
    override fun onCleared() {
        stopPreview()
    }
}
