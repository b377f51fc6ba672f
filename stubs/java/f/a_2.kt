// Stand-in for the R8-merged activity-result contract f.a_2 (ActivityResultContracts by kind): 2 = RequestPermission.
package f

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Only kind 2 (request one runtime permission, result: granted) is called. */
class a_2(@Suppress("unused") private val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val real = ActivityResultContracts.RequestPermission()
    override fun createIntent(context: Context, input: Any?): Intent = real.createIntent(context, input as String)
    override fun parseResult(resultCode: Int, intent: Intent?): Any? = real.parseResult(resultCode, intent)
    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        real.getSynchronousResult(context, input as String)?.let { SynchronousResult(it.value) }
}
