package cards

import app.chime.util.ChimeUtils
import app.icon.OemGuidance

/** Restart lambda of ChimeUtils.OemGuideCard: calls it again with the same arguments. */
class GuideCardRestart(
    private val guide: OemGuidance,
    private val isSelected: Boolean,
    private val onClick: O3.a_2,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : O3.e_2 {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ChimeUtils.OemGuideCard(guide, isSelected, onClick, composer as L.m_2, L.d_2.P(changed or 1))
        return Unit
    }
}
