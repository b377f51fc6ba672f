package app.actions

import app.main.SwitchingProvider

/** Opens a page of the app's server through the UriHandler: kind 3 is the privacy policy. */
class UriHandlerAction(val uriHandler: androidx.compose.ui.platform.UriHandler, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        uriHandler.openUri(SwitchingProvider.baseUrl.trimEnd('/') + "/privacy-policy")
        return Unit
    }
}
