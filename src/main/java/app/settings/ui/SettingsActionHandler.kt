/*
 * Turns one UI callback value into a settings write, chosen by an integer kind fixed at
 * construction. Kinds 0 to 3 carry a MutableState target, and kind 4 carries a clock-part name.
 * Each branch casts the incoming value to the type its kind expects and launches the save in the
 * view model's scope. Kinds 0 to 2 then reset their state at once, without waiting for the
 * launched save to finish. Kind 3 instead reads the current quiet hours from its state and leaves
 * the state unchanged.
 */
package app.settings.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import j3.ChimeConfig
import j3.NumeralSlot
import j3.QuietHours
import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity
import com.zalmevio.chimeclock.data.repository.NumeralRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.launch

class SettingsActionHandler private constructor(
    private val viewModel: SettingsViewModel,
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Meant for kinds 0 to 3, whose branches cast the target back to MutableState; the else branch
     * needs a String target instead.
     */
    constructor(viewModel: SettingsViewModel, state: MutableState<*>, kind: Int) : this(viewModel, state as Any, kind)

    // Kind 4 saves a value for the named clock part ("minute", "second", "hour" or "pivot").
    constructor(target: String, viewModel: SettingsViewModel) : this(viewModel, target, 4)

    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0: the value is the face image path, and the state is cleared right after the
            // launch, before the update has necessarily run.
            0 -> {
                val path = value as String
                viewModel.viewModelScope.launch {
                    viewModel.updateFaceImageUrl(path)
                }
                (target as MutableState<Any?>).value = null
                return Unit
            }
            1 -> {
                // Kind 1 writes through the repository's DAO, not a view-model method, so the
                // repository must be a NumeralRepositoryImpl; the source type is stored by its
                // enum name.
                val slot = value as NumeralSlot
                viewModel.viewModelScope.launch {
                    val repo = viewModel.numeralRepository as NumeralRepositoryImpl
                    repo.numeralSlotDao.insertOrUpdate(
                        NumeralSlotEntity(
                            slot.slotIndex,
                            slot.sourceType.name,
                            slot.iconKey,
                            slot.tintColor
                        )
                    )
                }
                (target as MutableState<Any?>).value = null
                return Unit
            }
            2 -> {
                // Kind 2 resets its state to false rather than null, so its state holds a Boolean.
                val hours = value as QuietHours
                viewModel.viewModelScope.launch {
                    viewModel.saveQuietHours(hours)
                }
                (target as MutableState<Any?>).value = false
                return Unit
            }
            3 -> {
                val enabled = value as Boolean
                // Kind 3 needs a state that currently holds a ChimeConfig; its quiet hours are the
                // base for the toggle.
                val current = ((target as MutableState<*>).value as ChimeConfig).quietHours
                // Only the enabled flag changes; the other quiet-hours values are kept.
                val hours = current.copy(enabled = enabled)
                viewModel.viewModelScope.launch {
                    viewModel.saveQuietHours(hours)
                }
                return Unit
            }
            else -> {
                // Kind 4: the Long value replaces one colour in the hand colours read from
                // clockSettings when each coroutine runs, with the other colours copied unchanged;
                // a part name outside the four listed does nothing.
                val millis = value as Long
                when (target as String) {
                    "minute" -> viewModel.viewModelScope.launch {
                        viewModel.settingsRepository.updateHandColors(viewModel.clockSettings.value.handColors.copy(minuteHandColor = millis))
                    }
                    "second" -> viewModel.viewModelScope.launch {
                        viewModel.settingsRepository.updateHandColors(viewModel.clockSettings.value.handColors.copy(secondHandColor = millis))
                    }
                    "hour" -> viewModel.viewModelScope.launch {
                        viewModel.settingsRepository.updateHandColors(viewModel.clockSettings.value.handColors.copy(hourHandColor = millis))
                    }
                    "pivot" -> viewModel.viewModelScope.launch {
                        viewModel.settingsRepository.updateHandColors(viewModel.clockSettings.value.handColors.copy(centerCapColor = millis))
                    }
                }
                return Unit
            }
        }
    }
}
