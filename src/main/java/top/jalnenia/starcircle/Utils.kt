/*
 * Arms and cancels per-widget alarms that deliver ACTION_UPDATE_WIDGETS to SmzhUpdateReceiver.
 * Each alarm's PendingIntent has an intent URI and a request code, both derived from the provider
 * class and widget id, so scheduling and cancelling the same pair address the same alarm. Trigger
 * times come from SmzhCalendar.millisToNextChast.
 */
package top.jalnenia.starcircle

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log

import top.jalnenia.starcircle.calendar.SmzhCalendar

// region WIDGETS actions

const val ACTION_UPDATE_WIDGETS = "smzh.ACTION_UPDATE_WIDGETS"
private const val WIDGET_ALARM_PREFIX = "smzh://widget"

fun cancelUpdate(context: Context, provider: Class<*>, widgetId: Int) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = widgetUpdateIntent(context, provider, widgetId)
    alarmManager.cancel(
        PendingIntent.getBroadcast(
            context,
            widgetUpdateRequestCode(provider, widgetId),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    )
    Log.d("SmzhWidgetNext", "Canceled alarm for widget $widgetId")
}

@SuppressLint("ScheduleExactAlarm")
fun scheduleNextUpdate(context: Context, widgetId: Int, providerClass: Class<*>) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = widgetUpdateIntent(context, providerClass, widgetId)
    val requestCode = widgetUpdateRequestCode(providerClass, widgetId)
    // Cancels an alarm already armed for this pair. FLAG_NO_CREATE returns null when none exists,
    // so nothing is created just to be cancelled.
    PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    )?.let(alarmManager::cancel)

    val pendingIntent = PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // Adds 200 ms past the boundary. For example, 60000 ms to the next boundary triggers 60200 ms
    // from now.
    val delayMillis = SmzhCalendar.millisToNextChast() + 200
    val triggerMillis = System.currentTimeMillis() + delayMillis

    try {
        // Exact alarms are used only on API 31+ when permitted. Otherwise a while-idle inexact
        // alarm is used. A SecurityException falls back to plain set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC,
                triggerMillis,
                pendingIntent
            )
        } else {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC,
                triggerMillis,
                pendingIntent
            )
        }
    } catch (securityException: SecurityException) {
        alarmManager.set(AlarmManager.RTC, triggerMillis, pendingIntent)
        Log.w("SmzhWidgetNext", "Exact alarm unavailable, scheduled inexact update", securityException)
    }
        Log.d("SmzhWidgetNext", "Scheduled next update in $delayMillis ms for widget $widgetId")
}

private fun widgetUpdateIntent(context: Context, providerClass: Class<*>, widgetId: Int) =
    Intent(context, SmzhUpdateReceiver::class.java).apply {
        action = ACTION_UPDATE_WIDGETS
        data = Uri.parse("$WIDGET_ALARM_PREFIX/${providerClass.simpleName}/$widgetId")
    }

/**
 * The request code includes the fully qualified class name, so the same id under two providers
 * yields different PendingIntents.
 */
private fun widgetUpdateRequestCode(providerClass: Class<*>, widgetId: Int) =
    "$widgetId:${providerClass.name}".hashCode()

// endregion
