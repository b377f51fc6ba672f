/*
 * Holds one OEM's guidance: title, steps and optional auto-start Intent.
 */
package app.icon

import android.content.Intent

data class OemGuidance(
    val oemName: String,
    val title: String,
    val steps: List<String>,
    val autoStartIntent: Intent?
)
