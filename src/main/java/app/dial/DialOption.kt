package app.dial

import j3.ClockShape

/** One dial the user can pick: its outline, with the title and description its row shows. */
data class DialOption(val shape: ClockShape, val title: String, val description: String)
