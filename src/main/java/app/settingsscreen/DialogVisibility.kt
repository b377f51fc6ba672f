package app.settingsscreen

import L.f0_2

/** Shows or hides the dialog whose visibility [state] holds. */
fun setDialogVisible(state: f0_2, visible: Boolean) {
    state.setValue(visible)
}
