package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import app.alarm.AlarmScheduler

/** Opens the page where exact alarms are allowed for this app. */
fun openExactAlarmSettings(context: Context) = context.startActivity(AlarmScheduler.exactAlarmSettingsIntent(context))

/** Asks the system to exempt this app from battery optimisation. */
fun requestBatteryOptimizationExemption(context: Context) = context.startActivity(
    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
)

/** Opens the privacy policy (ClickAction's else branch); the state turns true when nothing can open it. */
fun openAbout(context: Context, openError: MutableState<Boolean>) = ClickAction(context, openError).invoke()
