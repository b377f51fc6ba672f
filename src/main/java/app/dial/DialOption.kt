package app.dial

import j3.ClockShape

/** One dial the user can pick: its outline, with the title and description its row shows. */
data class DialOption(val shape: ClockShape, val title: String, val description: String)

/** The dial outlines offered in Settings, one row each. */
val dialOptions: List<DialOption> = ClockShape.entries.map { shape ->
    val title = shape.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
    DialOption(shape, title, "$title dial outline")
}
