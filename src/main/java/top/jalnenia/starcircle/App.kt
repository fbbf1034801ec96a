/*
 * Application subclass that publishes itself as the shared appContext, hands WorkManager a default
 * configuration, and enqueues a periodic WidgetWatchWorker job once onCreate has finished.
 */
package top.jalnenia.starcircle

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

class App : Application(), Configuration.Provider {
    // WorkManager starts on first use with this configuration; no startup provider initializes it.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        appContext = this

        // Posting to the main looper runs the scheduling after onCreate returns, not during it.
        Handler(Looper.getMainLooper()).post {
            scheduleWidgetWatchWorker()
        }
    }

    private fun scheduleWidgetWatchWorker() {
        // Sixteen minutes is above WorkManager's fifteen-minute minimum for periodic work.
        val workRequest = PeriodicWorkRequestBuilder<WidgetWatchWorker>(
            repeatInterval = 16,
            repeatIntervalTimeUnit = TimeUnit.MINUTES
        ).build()

        // KEEP leaves an existing "widget_watch" job untouched, so each app start does not restart
        // its period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "widget_watch",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )

        Log.d("App", "Widget watchdog scheduled")
    }
}
