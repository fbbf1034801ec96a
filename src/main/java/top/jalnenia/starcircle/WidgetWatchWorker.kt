/*
 * Watchdog worker run by WorkManager. It reads the last update time that each of the three widget
 * providers reports. When any of those times is more than two minutes behind the current clock, it
 * calls scheduleNextUpdate for every placed widget id of each stale provider.
 */
package top.jalnenia.starcircle

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import top.jalnenia.starcircle.widget1.SmzhWidget1Provider
import top.jalnenia.starcircle.widget2.SmzhWidget2Provider
import top.jalnenia.starcircle.widget3.SmzhWidget3Provider

class WidgetWatchWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val now = System.currentTimeMillis()
        val lastUpdate1 = SmzhWidget1Provider.getLastUpdateTime(applicationContext)
        val lastUpdate2 = SmzhWidget2Provider.getLastUpdateTime(applicationContext)
        val lastUpdate3 = SmzhWidget3Provider.getLastUpdateTime(applicationContext)

        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)

        // The limit is 120,000 ms. This outer check only avoids querying widget ids when no
        // provider is stale.
        if (now - lastUpdate1 > 2 * 60 * 1000 ||
            now - lastUpdate2 > 2 * 60 * 1000||
            now - lastUpdate3 > 2 * 60 * 1000) {

            val ids1 = appWidgetManager.getAppWidgetIds(ComponentName(applicationContext, SmzhWidget1Provider::class.java))
            val ids2 = appWidgetManager.getAppWidgetIds(ComponentName(applicationContext, SmzhWidget2Provider::class.java))
            val ids3 = appWidgetManager.getAppWidgetIds(ComponentName(applicationContext, SmzhWidget3Provider::class.java))

            // Each provider is rechecked on its own, so a fresh provider is left alone even when
            // another provider triggered this branch. A provider with no placed widgets is
            // skipped.
            if (ids1.isNotEmpty()) {
                if (now - lastUpdate1 > 2 * 60 * 1000) ids1.forEach { scheduleNextUpdate(applicationContext, it, SmzhWidget1Provider::class.java) }
            }
            if (ids2.isNotEmpty()) {
                if (now - lastUpdate2 > 2 * 60 * 1000) ids2.forEach { scheduleNextUpdate(applicationContext, it, SmzhWidget2Provider::class.java) }
            }
            if (ids3.isNotEmpty()) {
                if (now - lastUpdate3 > 2 * 60 * 1000) ids3.forEach { scheduleNextUpdate(applicationContext, it, SmzhWidget3Provider::class.java) }
            }
            Log.d("WidgetWatchWorkers", "Widget updates rescheduled by watchdog", )
        }

        // Success is returned in every case, so WorkManager does not retry this run.
        return Result.success()
    }
}
