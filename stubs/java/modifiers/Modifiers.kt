// Stand-ins for Compose ui names under invented names: the Modifier companion (modifiers.ModifierCompanion), Alignment (AlignmentSpec), materializeModifier (ModifierResolver).
package modifiers

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ModifierCompanion { @JvmField val INSTANCE: Modifier = X.l_2.a }
object AlignmentSpec { @JvmField val CENTER_VERTICAL: Alignment.Vertical = Alignment.CenterVertically }
object ModifierResolver { @JvmStatic fun materialize(composer: Any, modifier: Modifier): Modifier = X.a_2.d(composer, modifier) }
