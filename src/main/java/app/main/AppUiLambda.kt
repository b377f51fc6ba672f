/*
 * Packs many Compose and callback adapters into one Function1 whose branch is picked by mode, with
 * the three untyped constructor slots cast to whatever that branch needs. Mode 0 fills a
 * navigation graph with five routes, and modes 1 and 2 forward image-loading state to CoilUtils.
 * Modes 3, 6 and 7 add items to lazy lists and grids, mode 4 starts an audio import, mode 5 stores
 * chime sounds, and any other mode handles an import Result. The slots must hold the types each
 * mode expects, since a mismatch only fails as a cast error when invoke runs.
 */
package app.main

import L.f0_2

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavGraphBuilder

import app.catalog.gridOptions
import app.common.ItemKeyLambda
import app.grid.GridItemContent
import app.keys.ItemKeySelector
import app.lists.ListIndexLambda
import app.lists.ListItemContent
import app.model.OptionItem
import app.settings.ImportAudioTask
import app.settingsscreen.setDialogVisible

import coil.compose.AsyncImagePainter
import stubs.CoilUtils

import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u.h
import v.b

class AppUiLambda(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val mode: Int) : Function1<Any?, Any?> {

  /**
   * Reorders its arguments into the slots the fallback branch reads: context goes to firstArg,
   * nameState to secondArg and importingState to thirdArg. It passes mode 8, which no when case
   * names, so invoke always takes the else branch.
   */
  constructor(importingState: f0_2, context: Context, nameState: f0_2): this(firstArg = context, secondArg = nameState, thirdArg = importingState, mode = 8)

  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p1: Any?): Any? {
    // Modes 1 and 2 return whatever CoilUtils returns; every other branch returns Unit.
    return when(this.mode) {
      0 -> {
        val navGraphBuilder = p1 as NavGraphBuilder
        val clockViewModel = this.firstArg as ClockViewModel
        val state = this.thirdArg as f0_2
        val nav = this.secondArg as androidx.navigation.A_2

        val clockRoute = ClockRouteContent(clockViewModel, nav, state)
        // Each route name is paired with its content wrapped by T.b_2. All five routes read the
        // same nav object, and clock is the only one that also gets the state from thirdArg.
        a.a_2.l(navGraphBuilder, "clock", T.b_2(true, 1904352763, clockRoute))

        val inboxRoute = InboxRouteContent(clockViewModel, nav)
        a.a_2.l(navGraphBuilder, "inbox", T.b_2(true, 817435954, inboxRoute))

        // Settings, battery reliability and pack browser share NavRouteContent and differ only in
        // its second argument, 0, 1 or 2.
        val settingsRoute = NavRouteContent(nav, 0)
        a.a_2.l(navGraphBuilder, "settings", T.b_2(true, -1533559437, settingsRoute))

        val batteryRoute = NavRouteContent(nav, 1)
        a.a_2.l(navGraphBuilder, "battery_reliability", T.b_2(true, 410412468, batteryRoute))

        val packBrowserRoute = NavRouteContent(nav, 2)
        a.a_2.l(navGraphBuilder, "pack_browser", T.b_2(true, -1940582923, packBrowserRoute))

        Unit
      }
      1 -> {
          val onLoading = this.firstArg as ((Any?) -> Any?)?
          val onSuccess = this.secondArg as ((Any?) -> Any?)?
          val onError = this.thirdArg as ((Any?) -> Any?)?
          CoilUtils.c(onLoading, onSuccess, onError, p1 as AsyncImagePainter.State)
      }
      2 -> {
          val placeholder = this.firstArg as Painter?
          val error = this.secondArg as Painter?
          val fallback = this.thirdArg as Painter?
          CoilUtils.b(placeholder, error, fallback, p1 as AsyncImagePainter.State)
      }
      3 -> {
          val lazyListScope = p1 as LazyListScope
          val keySelector = ItemKeySelector(0)
          val items = this.firstArg as List<*>
          val size = items.size
          // The key, content type and row content lambdas all receive the same items list, and
          // size is taken from it, so all of them agree on the row count.
          val key = ItemKeyLambda(29, keySelector, items)
          val contentType = ListIndexLambda(items, 1)
          val onOpen = this.secondArg as (Any?) -> Any?
          val onAcknowledge = this.thirdArg as (Any?) -> Any?
          val itemContent = ListItemContent(items, onOpen, onAcknowledge, 1)
          lazyListScope.h(size, key, contentType, T.b_2(true, -632812321, itemContent))
          Unit
      }
      4 -> {
        val uri = p1 as Uri?
        if (uri != null) {
          val context = this.secondArg as Context
          val state = this.thirdArg as f0_2
          (this.firstArg as CoroutineScope).launch(block = ImportAudioTask(context, uri, state, null))
        }
        Unit
      }
      5 -> {
        val selectedKey = p1 as String
        val minute = this.firstArg as Int?
        val settingsViewModel = this.secondArg as SettingsViewModel
        // With minute 30 only slot 30 changes; with null, all four quarter slots get the same key.
        if (minute == null) {
          // Fill all 4 quarters
          settingsViewModel.setChimeSound(0, selectedKey)
          settingsViewModel.setChimeSound(15, selectedKey)
          settingsViewModel.setChimeSound(30, selectedKey)
          settingsViewModel.setChimeSound(45, selectedKey)
        } else {
          settingsViewModel.setChimeSound(minute, selectedKey)
        }
        // The dialog flag is cleared on both paths, after the sound is stored.
        setDialogVisible(this.thirdArg as f0_2, false)
        Unit
      }
      6 -> {
        val gridScope = p1 as LazyGridScope
        // Hours 1 to 12
        val hours = (1..12).toList()
        val size = hours.size
        val key = ListIndexLambda(hours, 4)
        val chimeMap = this.firstArg as LinkedHashMap<*, *>
        val settingsViewModel = this.secondArg as SettingsViewModel
        val state = this.thirdArg as f0_2
        // The grid gets 12 cells, each drawn by GridItemContent from the hour list, the chime map,
        // the view model and the state.
        val itemContent = GridItemContent(hours, chimeMap, settingsViewModel, state, 1)
        val content = T.b_2(true, 699646206, itemContent)
        val span = v.h_2.d
        val interval = v.g_2(span, key, content)
        gridScope.b.b(size, interval)
        Unit
      }
      7 -> {
        val gridScope = p1 as LazyGridScope
        // Unlike mode 6, the entries come from the shared gridOptions list, and the cell content
        // also gets the current selection and the select and dismiss callbacks.
        val options = gridOptions
        val size = options.size
        val key = ListIndexLambda(options, 5)
        val selected = this.firstArg as OptionItem?
        val onSelect = this.secondArg as (Any?) -> Any?
        val onDismiss = this.thirdArg as () -> Any?
        val itemContent = GridItemContent(options, selected, onSelect, onDismiss, 2)
        val content = T.b_2(true, 699646206, itemContent)
        val span = v.h_2.d
        val interval = v.g_2(span, key, content)
        gridScope.b.b(size, interval)
        Unit
      }
      else -> {
        // Result of the audio file import
        val result = p1 as Result<String>
        (this.thirdArg as f0_2).setValue(false)
        // The importing state has already been set to false, so it resets on success and
        // failure alike.
        val context = this.firstArg as Context
        if (result.isSuccess) {
          val name = result.getOrThrow()
          (this.secondArg as f0_2).setValue(name)
          Toast.makeText(context, "Audio imported successfully!", Toast.LENGTH_SHORT).show()
        }
        // Success and failure are exclusive in a Result, so exactly one toast is shown; a failure
        // without a localized message falls back to the fixed text.
        val error = result.exceptionOrNull()
        if (error != null) {
          val localizedMessage = error.localizedMessage
          Toast.makeText(context, "Import failed: " + (localizedMessage ?: "Invalid file"), Toast.LENGTH_LONG).show()
        }
        Unit
      }
    }
  }
}
