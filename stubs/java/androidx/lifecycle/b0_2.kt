// Stand-in for the R8-merged lifecycle holder androidx.lifecycle.b0_2: i(viewModel) = viewModelScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object b0_2 {
    @JvmStatic fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
