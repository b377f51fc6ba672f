/*
 * Holds the text, icon, tint and urgency flag for one ticker entry.
 */
package app.broadcast.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class TickerDisplayData(val text: String, val icon: ImageVector, val iconTint: Color, val isUrgent: Boolean)
