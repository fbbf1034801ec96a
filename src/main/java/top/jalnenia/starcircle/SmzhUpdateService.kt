/*
 * A foreground service that redraws the widget named in its start intent's URI, re-arms that
 * widget's next alarm, and stops itself. It creates a minimal-importance channel and a silent
 * notification texted in the stored language, enters the foreground, parses the URI with a regex,
 * dispatches by provider name like SmzhUpdateReceiver, then removes the notification. All of this
 * runs synchronously inside onStartCommand on the main thread.
 */
package top.jalnenia.starcircle

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.widget1.SmzhWidget1Provider
import top.jalnenia.starcircle.widget2.SmzhWidget2Provider
import top.jalnenia.starcircle.widget3.SmzhWidget3Provider

class SmzhUpdateService : Service() {

    @Suppress("MissingPermission")
    @SuppressLint("ForegroundServiceType")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The language is loaded once and used for the channel name and for both notification
        // texts.
        val language = AndroidLanguageSettingsStore.loadOrDefault(this)
        val channelId = "smzh_channel"
        // The channel must exist before startForeground, or the notification is rejected.
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            NotificationChannel(channelId, AppStringNames.calendarUpdate.byLanguage(language), NotificationManager.IMPORTANCE_MIN)
        )

        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle(AppStringNames.calendarUpdate.byLanguage(language))
            .setContentText(AppStringNames.widgetUpdating.byLanguage(language))
            .setSmallIcon(R.drawable.app_logo)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setSilent(true)
            .build()

        // The notification id is fixed at 1, and the notification is removed again by
        // STOP_FOREGROUND_REMOVE before returning.
        startForeground(1, notification)

        // Получаем AppWidgetManager
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        
        val uri = intent?.data
        // A null intent or missing data gives a string the regex cannot match, so only the
        // notification is shown and removed.
        val widgetData = uri?.toString() ?: ""
        // extract parameters from URI like smzh://widget/SmzhWidget1Provider/12345
        
        // Parse URI manually
        val pattern = "smzh://widget/(.+)/(\\d+)".toRegex()
        val matchResult = pattern.find(widgetData)
        
        if (matchResult != null) {
            val widgetClassName = matchResult.groupValues[1]
            // The regex checks only for digits, so a digit run beyond the Int range makes toInt
            // throw NumberFormatException.
            val appWidgetId = matchResult.groupValues[2].toInt()
            
            when {
                widgetClassName.contains("SmzhWidget1Provider") -> {
                    SmzhWidget1Provider.updateWidget1(this, appWidgetManager, appWidgetId, now)
                    scheduleNextUpdate(this, appWidgetId, SmzhWidget1Provider::class.java)
                }
                widgetClassName.contains("SmzhWidget2Provider") -> {
                    SmzhWidget2Provider.updateWidget2(this, appWidgetManager, appWidgetId, now)
                    scheduleNextUpdate(this, appWidgetId, SmzhWidget2Provider::class.java)
                }
                widgetClassName.contains("SmzhWidget3Provider") -> {
                    SmzhWidget3Provider.updateWidget3(this, appWidgetManager, appWidgetId, now)
                    scheduleNextUpdate(this, appWidgetId, SmzhWidget3Provider::class.java)
                }
            }
        }
        
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        // After killing the service, the system does not recreate it until a new start intent
        // arrives.
        return START_NOT_STICKY
    }
    
    override fun onBind(intent: Intent?): IBinder? = null
}
