package app.model

/** The built-in icon grid's current choice: the slot being edited. */
typealias OptionItem = j3.NumeralSlot
