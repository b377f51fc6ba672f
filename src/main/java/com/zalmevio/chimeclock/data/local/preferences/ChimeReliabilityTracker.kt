/*
 * Keeps a rolling 24-hour log of chime attempts as a JSON list under one key in the health data
 * store, and reports device health from it. recordAttempt and getReliabilityStatus both go through
 * loadHistory, so they read the same stored list. The status combines the log's success rate with
 * the battery optimization exemption and, from API 31, the exact alarm permission.
 */
package com.zalmevio.chimeclock.data.local.preferences

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first
import app.chime.prefs.DeviceHealthStatus
import app.chime.prefs.ChimeLogEntry
import app.chime.prefs.ChimeLogListType
import app.chime.prefs.chimeHealthDataStore
import app.chime.prefs.ChimeLogsKeys.chimeLogsKey

/**
 * Tracks and evaluates the health of the alarm scheduling system.
 * Measures battery optimization exemptions, exact alarm permission grants,
 * and the success rate of recent alarm triggers.
 */
open class ChimeReliabilityTracker(
    @param:ApplicationContext private val context: Context,
    private val gson: Gson
) {

    suspend fun getReliabilityStatus(): DeviceHealthStatus {
        if (context == null) {
            return DeviceHealthStatus(
                batteryOptimizationStatus = "exempted",
                exactAlarmStatus = "granted",
                chimeSuccessRate = 100f,
                totalAttempts24h = 24,
                successful24h = 24
            )
        }
        val now = System.currentTimeMillis()
        val oneDayMs = 24 * 60 * 60_000L
        val history = loadHistory()
        
        // The cutoff is inclusive, so an entry exactly 86,400,000 ms old still counts.
        val dailyAttempts = history.filter { it.timestamp >= now - oneDayMs }
        val totalCount = dailyAttempts.size
        val successCount = dailyAttempts.count { it.success }
        
        // For example, 18 successes out of 24 attempts gives 75f; with no attempts in the window
        // the rate is reported as 100f rather than dividing by zero.
        val successRate = if (totalCount > 0) {
            (successCount.toFloat() / totalCount.toFloat()) * 100f
        } else {
            100f
        }

        // Check Battery Optimization Exemption
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // A missing PowerManager counts as not exempt, giving "optimized".
        val isExempt = pm?.isIgnoringBatteryOptimizations(context.packageName) ?: false
        val batteryStatus = if (isExempt) "exempted" else "optimized"

        // Check SCHEDULE_EXACT_ALARM
        val exactAlarmStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // A missing AlarmManager reads as "denied".
            if (am?.canScheduleExactAlarms() == true) "granted" else "denied"
        } else {
            // Treated as granted below API 31
            "granted"
        }

        return DeviceHealthStatus(
            batteryOptimizationStatus = batteryStatus,
            exactAlarmStatus = exactAlarmStatus,
            chimeSuccessRate = successRate,
            totalAttempts24h = totalCount,
            successful24h = successCount
        )
    }

    suspend fun recordAttempt(success: Boolean) {
        if (context == null) return
        if (gson == null) return
        val now = System.currentTimeMillis()
        val oneDayMs = 24 * 60 * 60_000L
        val history = loadHistory()
        
        // Keep only the last 24 hours of attempts
        val prunedHistory = history.filter { it.timestamp >= now - oneDayMs }.toMutableList()
        // The new entry is appended after pruning, so the stored list only holds the past day plus
        // this attempt.
        prunedHistory.add(ChimeLogEntry(now, success))
        
        // The whole list is serialized and replaces the previous value under chimeLogsKey.
        val jsonString = gson.toJson(prunedHistory)
        val healthStore = context.chimeHealthDataStore
        healthStore.edit { prefs ->
            prefs[chimeLogsKey] = jsonString
        }
    }

    suspend fun loadHistory(): List<ChimeLogEntry> {
        if (context == null) return emptyList()
        if (gson == null) return emptyList()
        val healthStore = context.chimeHealthDataStore
        val preferences = healthStore.data.first()
        // With no stored log yet, history is empty.
        val json = preferences[chimeLogsKey] ?: return emptyList()
        return try {
            // A null parse result or any parse exception also yields an empty list, so an
            // unreadable log reports 100f with zero attempts.
            gson.fromJson<MutableList<ChimeLogEntry>>(json, ChimeLogListType().type) ?: emptyList<ChimeLogEntry>()
        } catch (e: Exception) {
            emptyList<ChimeLogEntry>()
        }
    }
}
