package app.clock.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** Icon shown as the content of the messages badged box. */
internal val MessagesBadgeContent: @Composable BoxScope.() -> Unit = {
    Icon(
        imageVector = a.a_2.x(),
        contentDescription = "Organisation Messages",
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
