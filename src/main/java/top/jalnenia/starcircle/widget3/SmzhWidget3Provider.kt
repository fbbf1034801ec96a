/*
 * Shows the current time as an SmzhCalendar clock image in a home-screen widget. Both update paths
 * lead to updateWidget3. It converts local time, renders the bitmap using that widget's stored
 * background, font and hands settings, sets a tap action that opens the config screen, and records
 * a timestamp. Only onUpdate schedules the next refresh. onDeleted cancels that schedule and
 * removes the widget's stored settings.
 */
package top.jalnenia.starcircle.widget3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import androidx.core.content.edit
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import top.jalnenia.starcircle.R
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.cancelUpdate
import top.jalnenia.starcircle.scheduleNextUpdate
import top.jalnenia.starcircle.widgetconfig.Widget3ConfigActivity
import top.jalnenia.starcircle.widgetconfig.Widget3SettingsStore
import top.jalnenia.starcircle.widgetconfig.WidgetOpacityStore
import top.jalnenia.starcircle.widgetconfig.WidgetType

class SmzhWidget3Provider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Computed once before the loop, so every instance in this batch shows the same instant.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        for (widgetId in appWidgetIds) {
            updateWidget3(context, appWidgetManager, widgetId, now)
            // Scheduling follows rendering for each id, so each widget keeps its own pending
            // refresh.
            scheduleNextUpdate(context, widgetId, SmzhWidget3Provider::class.java)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // super.onReceive still runs the framework's normal dispatch first. This branch then
        // redraws every instance of this provider, but does not schedule further updates.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, SmzhWidget3Provider::class.java)
            // Ids come from the manager for this provider's component, not from the intent's
            // extras.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            for (widgetId in appWidgetIds) {
                updateWidget3(context, appWidgetManager, widgetId, now)
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (widgetId in appWidgetIds) {
            // Clears the pending refresh and both per-widget setting stores, so a reused id starts
            // from defaults.
            cancelUpdate(context, SmzhWidget3Provider::class.java, widgetId)
            WidgetOpacityStore.remove(context, WidgetType.Widget3, widgetId)
            Widget3SettingsStore.remove(context, widgetId)
        }
    }

    companion object {
        private const val PREFS = "smzh_widget_prefs_3"
        private const val KEY_LAST_UPDATE = "last_update_3"

        /**
         * Returns 0 until any widget has been drawn. The key is shared, so the value reflects the
         * most recent update of any instance.
         */
        fun getLastUpdateTime(context: Context): Long {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            return prefs.getLong(KEY_LAST_UPDATE, 0L)
        }

        fun updateWidget3(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            now: LocalDateTime
        ) {
            val smzhDate = SmzhCalendar.fromGregorian(now.date, now.time)
            val views = RemoteViews(context.packageName, R.layout.widget_3_smzh)

            // Render circular clock bitmap with settings
            val bgDrawableName = Widget3SettingsStore.loadBackground(context, appWidgetId)
            // getIdentifier yields 0 for an unknown name. The takeIf below turns that 0 into null.
            val bgDrawableId = context.resources.getIdentifier(bgDrawableName, "drawable", context.packageName)
            val fontResourceName = Widget3SettingsStore.loadFont(context, appWidgetId)
            // A missing font (id 0) or an exception from getFont both give a null typeface, while
            // the raw name is still passed on.
            val typeface = try {
                val fontResId = context.resources.getIdentifier(fontResourceName, "font", context.packageName)
                if (fontResId != 0) context.resources.getFont(fontResId) else null
            } catch (e: Exception) {
                null
            }
            val arrowColorName = Widget3SettingsStore.loadArrow(context, appWidgetId)
            val bitmap = ClockRenderer.renderClock(
                context, smzhDate.hour, smzhDate.chast, 512,
                bgDrawable = bgDrawableId.takeIf { it != 0 }, fontTypeface = typeface, fontName = fontResourceName, clockHandsResName = arrowColorName
            )
            views.setImageViewBitmap(R.id.ivClock, bitmap)

            // Set click to open config
            views.setOnClickPendingIntent(R.id.widget_root, widgetConfigPendingIntent(context, appWidgetId))

            appWidgetManager.updateAppWidget(appWidgetId, views)

            // Written after updateAppWidget, using wall-clock milliseconds rather than the now
            // argument.
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            prefs.edit {
                putLong(KEY_LAST_UPDATE, System.currentTimeMillis())
            }

            Log.d("SmzhWidget3", "Widget $appWidgetId updated: ${smzhDate.hour}:${smzhDate.chast}")
        }

        private fun widgetConfigPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
            val intent = Intent(context, Widget3ConfigActivity::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // Offsetting the request code by the widget id keeps each widget's PendingIntent
            // distinct, so its extra is not overwritten. For example, widget 7 uses 10007.
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching intent.
            return PendingIntent.getActivity(context, appWidgetId + 10000, intent, flags)
        }
    }
}
