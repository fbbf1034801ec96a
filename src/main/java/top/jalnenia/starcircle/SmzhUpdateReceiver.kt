/*
 * Redraws home-screen widgets when an ACTION_UPDATE_WIDGETS broadcast arrives, then re-arms the
 * next alarm for each widget it redrew. The intent URI's path can name a single widget by provider
 * and id. Without a usable path, every placed widget of the three providers is redrawn. Each pass
 * takes one timestamp at receipt and shares it across all redraws, and every redraw is followed by
 * scheduleNextUpdate, so the alarm chain continues only as long as broadcasts keep reaching this
 * receiver. WidgetSystemReceiver also calls the companion method after system events.
 */
package top.jalnenia.starcircle

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import top.jalnenia.starcircle.widget1.SmzhWidget1Provider
import top.jalnenia.starcircle.widget2.SmzhWidget2Provider
import top.jalnenia.starcircle.widget3.SmzhWidget3Provider

class SmzhUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, so no redraw happens and no alarm is re-armed.
        if (intent.action == ACTION_UPDATE_WIDGETS) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

            // Intent data has the form smzh://widget/<provider>/<widgetId>
            val targetWidget = intent.data?.pathSegments
                ?.takeIf { it.size >= 2 }
                ?.let { segments -> segments[1].toIntOrNull()?.let { widgetId -> segments[0] to widgetId } }
            when {
                targetWidget == null -> updateAndScheduleAllWidgets(context, appWidgetManager, now)
                // Matching uses contains. A provider name matching none of the three branches
                // leaves the broadcast with no effect, and that widget gets no new alarm.
                targetWidget.first.contains("SmzhWidget1Provider") -> {
                    SmzhWidget1Provider.updateWidget1(context, appWidgetManager, targetWidget.second, now)
                    scheduleNextUpdate(context, targetWidget.second, SmzhWidget1Provider::class.java)
                }
                targetWidget.first.contains("SmzhWidget2Provider") -> {
                    SmzhWidget2Provider.updateWidget2(context, appWidgetManager, targetWidget.second, now)
                    scheduleNextUpdate(context, targetWidget.second, SmzhWidget2Provider::class.java)
                }
                targetWidget.first.contains("SmzhWidget3Provider") -> {
                    SmzhWidget3Provider.updateWidget3(context, appWidgetManager, targetWidget.second, now)
                    scheduleNextUpdate(context, targetWidget.second, SmzhWidget3Provider::class.java)
                }
            }
        }
    }

    companion object {
        /**
         * The now parameter defaults to the current local time for callers without one. Each
         * provider's ids come from AppWidgetManager, and an empty array simply skips that
         * provider.
         */
        fun updateAndScheduleAllWidgets(
            context: Context,
            appWidgetManager: AppWidgetManager,
            now: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
        ) {
            val widget1Ids = appWidgetManager.getAppWidgetIds(
                ComponentName(context, SmzhWidget1Provider::class.java)
            )
            widget1Ids.forEach { widgetId ->
                SmzhWidget1Provider.updateWidget1(context, appWidgetManager, widgetId, now)
                scheduleNextUpdate(context, widgetId, SmzhWidget1Provider::class.java)
            }

            val widget2Ids = appWidgetManager.getAppWidgetIds(
                ComponentName(context, SmzhWidget2Provider::class.java)
            )
            widget2Ids.forEach { widgetId ->
                SmzhWidget2Provider.updateWidget2(context, appWidgetManager, widgetId, now)
                scheduleNextUpdate(context, widgetId, SmzhWidget2Provider::class.java)
            }

            val widget3Ids = appWidgetManager.getAppWidgetIds(
                ComponentName(context, SmzhWidget3Provider::class.java)
            )
            widget3Ids.forEach { widgetId ->
                SmzhWidget3Provider.updateWidget3(context, appWidgetManager, widgetId, now)
                scheduleNextUpdate(context, widgetId, SmzhWidget3Provider::class.java)
            }
        }
    }
}
