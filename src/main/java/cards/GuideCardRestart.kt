package cards

import app.chime.util.ChimeUtils
import app.icon.OemGuidance

/** Restart lambda of ChimeUtils.OemGuideCard: calls it again with the same arguments. */
class GuideCardRestart(
    private val guide: OemGuidance,
    private val isSelected: Boolean,
    private val onClick: () -> Any?,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ChimeUtils.OemGuideCard(guide, isSelected, onClick, composer as L.m_2, L.d_2.P(changed or 1))
        return Unit
    }
}
