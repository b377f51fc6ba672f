/*
 * Builds setter lambdas that write into a Compose MutableState, for use as input callbacks;
 * upper-casing uses Locale.ROOT, so the result does not depend on the device locale.
 */
package app.ui

import androidx.compose.runtime.MutableState
import java.util.Locale

fun booleanStateUpdater(state: MutableState<Boolean>): (Boolean) -> Unit = { state.value = it }

/** Stores the entered text upper-cased. */
fun uppercaseStateUpdater(state: MutableState<String>): (String) -> Unit = { state.value = it.uppercase(Locale.ROOT) }

fun textStateUpdater(state: MutableState<String>): (String) -> Unit = { state.value = it }
