package slots

import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.NumeralSlot

/** A numeral grid tile's click: its slot number goes into the state, which opens that slot's dialog. */
class SlotClick(val settings: SettingsViewModel, val slot: NumeralSlot, val state: L.f0_2) : () -> Any? {
    override fun invoke(): Any? {
        state.setValue(slot.slotIndex)
        return Unit
    }
}
