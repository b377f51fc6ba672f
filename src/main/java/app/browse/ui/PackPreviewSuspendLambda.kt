/*
 * Calls previewRepository.a with a query built from the current previewState string, then clears
 * the view model's iconPacks, written as a resumable state machine. A null string skips both
 * steps. Whether the call suspends or returns directly, both paths end at the same clearing step.
 */
package app.browse.ui

import I.L1_2
import I.N1
import L.f0_2
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import kotlinx.coroutines.CoroutineScope

class PackPreviewSuspendLambda(
    val previewState: f0_2,
    val previewRepository: N1,
    val viewModel: PackBrowserViewModel,
    completion: F3.e_2?
) : H3.j_2(2, completion), (Any?, Any?) -> Any? {
    var viewModelRef: PackBrowserViewModel? = null
    /**
     * 0 means not yet started, 1 means waiting on previewRepository.a; any other value throws.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: F3.e_2?): F3.e_2 {
        val viewModel = this.viewModel
        return PackPreviewSuspendLambda(previewState, previewRepository, viewModel, completion)
    }

    /**
     * Each call runs a fresh instance from label 0, so this object's own label and viewModelRef
     * are never reused.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as F3.e_2?) as PackPreviewSuspendLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineResult = G3.a_2.COROUTINE_SUSPENDED
        val state = label
        val viewModelRef: PackBrowserViewModel
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            viewModelRef = this.viewModelRef!!
            d2.a_2.W(result)
            viewModelRef.iconPacks.value = null
        } else {
            d2.a_2.W(result)
            val currentValue = previewState.value as String?
            if (currentValue != null) {
                viewModelRef = viewModel
                this.viewModelRef = viewModelRef
                // label and viewModelRef are saved before the call, because a suspended call
                // resumes through the label 1 branch.
                label = 1
                val query = L1_2(currentValue, null, false, 1)
                if (previewRepository.a(query, this) === coroutineResult) {
                    return coroutineResult
                }
                viewModelRef.iconPacks.value = null
            }
        }
        return Unit
    }
}
