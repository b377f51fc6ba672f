/*
 * Function object whose every call returns null.
 */
package ui.util

object NullAction : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
