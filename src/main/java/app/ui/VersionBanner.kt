package app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.clock.screen.ComposeSlotContent
import j3.AppConfig

/**
 * The update notice at the top of the settings list: the server's version notice (the clock's
 * notice text, ComposeSlotContent case 2); a tap opens the config's download link.
 */
@Composable
fun VersionBanner(config: AppConfig, context: Context) {
    val configState = rememberUpdatedState(config)
    Surface(
        onClick = ClickAction(3, config, context),
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.errorContainer,
    ) {
        ComposeSlotContent(configState, 2)(Unit)
    }
}
