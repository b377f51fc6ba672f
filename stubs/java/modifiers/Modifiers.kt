// Stand-in for the Compose ui name materializeModifier under an invented name (modifiers.ModifierResolver).
package modifiers

import androidx.compose.ui.Modifier

object ModifierResolver { @JvmStatic fun materialize(composer: Any, modifier: Modifier): Modifier = X.a_2.d(composer, modifier) }
