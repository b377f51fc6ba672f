/*
 * Invoked as a suspend lambda, it casts the view model's chimeRepository to ChimeRepositoryImpl
 * and passes chimeIndex and chimeName to setQuarterSound; scope goes unused.
 */
package app.settings.ui

import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

class SaveChimeSuspend(
    val viewModel: SettingsViewModel,
    val chimeIndex: Int,
    val chimeName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.chimeRepository as ChimeRepositoryImpl).setQuarterSound(chimeIndex, chimeName)
    }
}
