package app.clock

/** Dialog button labels as shared composable lambdas over ButtonContent: "Select", "Reset to Number", "Save". */
object SelectionConfirmLabel {
    @JvmField val content = T.b_2(false, 1233421141, ButtonContent.selectButton)
}

object DefaultResetLabel {
    @JvmField val content = T.b_2(false, -1402578163, ButtonContent.resetButton)
}

object TextConfirmLabel {
    @JvmField val content = T.b_2(false, 471523311, ButtonContent.saveButton)
}
