package app.main

import L.f0_2

/**
 * Outcome of a join by code (JoinAction; kind 0 clock screen, 1 settings): [state] gets
 * the error text, or null once the join succeeded.
 */
class JoinResultCallback(private val state: f0_2, private val kind: Int) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, error: String?) {
        state.setValue(if (success) null else error)
    }
}
