/*
 * On boot, app replacement, time-zone change or clock change, redraws every placed widget and
 * re-arms its alarms. Alarm times are wall-clock values computed from the time before the change.
 */
package top.jalnenia.starcircle

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WidgetSystemReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                SmzhUpdateReceiver.updateAndScheduleAllWidgets(context, appWidgetManager)
            }
        }
    }
}
