/*
 * Draws one lazy-list item or navigation destination, with the meaning of first, second and third
 * fixed by kind. Kind 0 reads an OemGuidance list, a string to match against and a Context to
 * build an OEM guide card. Kind 1 reads a BroadcastEntity list and two Long callbacks to build a
 * broadcast entry. Any other kind reads a SaveableStateHolder, a Boolean state and the visible
 * back-stack entries to show a destination.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.LocalOwnersProvider
import app.broadcast.ui.BroadcastOpenAction
import card.OemGuideCard
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import guide.OemClickAction
import inbox.BroadcastEntry
import app.icon.OemGuidance

/**
 * 按 kind 绘制内容：
 * 0. OEM 指引卡片
 * 1. 广播条目
 * 其他. 导航目的地内容
 */
class BroadcastListContent(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int,
) : @Composable (Any, Any) -> Unit {

    @Composable
    override fun invoke(scope: Any, arg: Any) {
        when (kind) {
            0 -> {
                // arg is the item index and must be inside the list's range.
                val g = (first as List<OemGuidance>)[arg as Int]
                // 名称小写后取 " /" 之前的部分并去掉首尾空白
                val token = (g.oemName.lowercase().substringBefore(" /").trim())
                // The token is lowercase but the check is case-sensitive, so "Abc / Def" gives
                // "abc", which matches only a lowercase "abc" in second.
                val isCurrent =
                    (second as String).contains(token, ignoreCase = false)
                val context = third as Context
                // Keyed on all three inputs, so the click action is rebuilt only when one of them
                // changes.
                val onBoxClick = remember(g, scope, context) {
                    OemClickAction(g, scope as LazyItemScope, context)
                }
                OemGuideCard(guide = g, isCurrentOem = isCurrent, onBoxClick = onBoxClick)
            }

            1 -> {
                val item = (first as List<BroadcastEntity>)[arg as Int]
                // Mode 0 goes to the box click and mode 1 to the action click, each keyed on its
                // own callback and item.
                val onBoxClick = remember(second, item) {
                    BroadcastOpenAction(second as (Long?) -> Unit, item, 0)
                }
                val onActionClick = remember(third, item) {
                    BroadcastOpenAction(third as (Long?) -> Unit, item, 1)
                }
                BroadcastEntry(
                    item = item,
                    onBoxClick = onBoxClick,
                    onActionClick = onActionClick,
                    null
                )
            }

            else -> {
                val animatedScope = scope as AnimatedContentScope
                val entry = arg as NavBackStackEntry
                // 状态为 false 时改用可见列表中最后一个相同的条目
                val current = if ((second as MutableState<Boolean>).value) {
                    // When the flag is true the entry is drawn as given.
                    entry
                } else {
                    (third as State<List<NavBackStackEntry>>).value.lastOrNull { it == entry }
                }
                // With a false flag, an entry not equal to any visible entry gives null and draws
                // nothing.
                if (current != null) {
                    current.LocalOwnersProvider(first as SaveableStateHolder) {
                        (current.destination as ComposeNavigator.Destination).content(animatedScope, current)
                    }
                }
            }
        }
    }
}
