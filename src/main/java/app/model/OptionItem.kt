package app.model

/** The option grid's item: a dial choice. */
typealias OptionItem = app.dial.DialOption
