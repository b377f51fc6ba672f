@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chime.animation

import androidx.compose.animation.DefaultAlphaAndScaleSpring
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition

/** Alpha animation spec: the fade spec of the running enter or exit transition, else the default spring. */
fun VisibilityTransitionSpec(
    enterTransitionSpec: EnterTransition,
    exitTransitionSpec: ExitTransition
): Transition.Segment<EnterExitState>.() -> FiniteAnimationSpec<Float> {
    // isTransitioningTo compares this segment's initial and target states. Only PreEnter to
    // Visible uses the enter fade spec and only Visible to PostExit uses the exit one. Any other
    // segment, such as an interrupted or reversed one, gets the default spring.
    return {
        if (EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible) enterTransitionSpec.data.fade?.animationSpec ?: DefaultAlphaAndScaleSpring
        else if (EnterExitState.Visible isTransitioningTo EnterExitState.PostExit) exitTransitionSpec.data.fade?.animationSpec ?: DefaultAlphaAndScaleSpring
        else DefaultAlphaAndScaleSpring
    }
}

/** Target alpha for each visibility state; fully opaque unless a fade sets another value. */
fun visibilityAlpha(
    enterTransitionSpec: EnterTransition,
    exitTransitionSpec: ExitTransition
): (EnterExitState) -> Float {
    // PreEnter and PostExit take the fade's alpha. With no fade, all three states are 1f, so alpha
    // never animates.
    return { state ->
        when (state) {
            EnterExitState.PreEnter -> enterTransitionSpec.data.fade?.alpha ?: 1f
            EnterExitState.Visible -> 1f
            EnterExitState.PostExit -> exitTransitionSpec.data.fade?.alpha ?: 1f
        }
    }
}

/** Scale animation spec; always the default spring. */
fun visibilityScaleSpec(): Transition.Segment<EnterExitState>.() -> FiniteAnimationSpec<Float> {
    return {
        if (EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible) DefaultAlphaAndScaleSpring
        else if (EnterExitState.Visible isTransitioningTo EnterExitState.PostExit) DefaultAlphaAndScaleSpring
        else DefaultAlphaAndScaleSpring
    }
}

/** Target scale for each visibility state; always unscaled. */
fun visibilityScale(): (EnterExitState) -> Float {
    return { state ->
        when (state) {
            // Every state maps to 1f, so the scale animation never changes size.
            EnterExitState.PreEnter, EnterExitState.Visible -> 1f
            EnterExitState.PostExit -> 1f
        }
    }
}
