package app.catalog

import app.dial.DialOption
import j3.ClockShape

/** The dial outlines offered in the option grid. */
val gridOptions: List<DialOption> = ClockShape.entries.map { shape ->
    val title = shape.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
    DialOption(shape, title, "$title dial outline")
}
