package app.chime.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** A permission row as the settings rows name it: ChimeUtils.InfoCard, its status text shown as the done text. */
@Composable
fun GuideItemRow(
    title: String,
    isGranted: Boolean,
    statusText: String,
    description: String,
    actionButtonText: String?,
    onActionClick: () -> Unit
) {
    val onAction = object : () -> Any? { override fun invoke(): Any? = onActionClick() }
    ChimeUtils.InfoCard(title, isGranted, description, statusText, actionButtonText ?: "", onAction, L.wrap(currentComposer) as L.m_2, 0)
}
