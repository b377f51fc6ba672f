/*
 * Turns a join request, made of a group code and an optional organisation name, into a coroutine
 * on the view model's viewModelScope. Mode 0 runs ClockJoinTask on a ClockViewModel, and any other
 * mode runs SettingsJoinTask on a SettingsViewModel.
 */
package app.main

import L.f0_2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.clock.ClockJoinTask
import app.settings.SettingsJoinTask

import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

import kotlinx.coroutines.launch

class JoinAction(val vm: ViewModel, val joinState: f0_2, val mode: Int) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(codeArg: Any?, nameArg: Any?): Any? {
        return when(this.mode) {
            0 -> {
                val groupCode = codeArg as String
                val organisationName = nameArg as String?
                val onResult = JoinResultCallback(this.joinState, 0)
                val clockViewModel = this.vm as ClockViewModel
                // The JoinResultCallback wraps joinState with the same mode as this action. A join
                // still running when the view model is cleared is cancelled along with
                // viewModelScope.
                clockViewModel.viewModelScope.launch(block = ClockJoinTask(groupCode, clockViewModel, organisationName, onResult, null))
                Unit
            }
            else -> {
                val groupCode = codeArg as String
                val organisationName = nameArg as String?
                val onResult = JoinResultCallback(this.joinState, 1)
                val settingsViewModel = this.vm as SettingsViewModel
                settingsViewModel.viewModelScope.launch(block = SettingsJoinTask(settingsViewModel, groupCode, organisationName, onResult, null))
                Unit
            }
        }
    }
}
