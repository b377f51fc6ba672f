/*
 * Holds what opening a database needs: context, optional name, callback and two flags.
 */
package app.db

import android.content.Context

class OpenConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: OpenCallback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLoss: Boolean
)
