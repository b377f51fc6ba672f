/*
 * A shared lambda that returns true on every call, for callers that need a constant Boolean
 * predicate.
 */
package app.chime.animation

val alwaysTrue: () -> Boolean = { true }
