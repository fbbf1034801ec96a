/*
 * Draws and refreshes a home-screen widget from the current local time converted to an SmzhDate.
 * updateWidget2 picks a background drawable by weekday and a pair of top/bottom mask drawables by
 * hour band, applies per-widget opacity, fills four text fields, wires a tap to
 * WidgetConfigActivity, pushes the views and records a shared last-update timestamp. onUpdate
 * renders each requested id and schedules its next update. onReceive redraws every id bound to
 * this provider on an update broadcast. onDeleted cancels the schedule and drops the stored
 * opacity for each removed id.
 */
package top.jalnenia.starcircle.widget2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import top.jalnenia.starcircle.R
import top.jalnenia.starcircle.cancelUpdate
import top.jalnenia.starcircle.scheduleNextUpdate
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.widgetconfig.WidgetConfigActivity
import top.jalnenia.starcircle.widgetconfig.WidgetOpacityStore

class SmzhWidget2Provider : AppWidgetProvider() {

    companion object {
        /**
         * One preferences file and one key serve every instance of this widget, so the stored time
         * is whichever instance was drawn last.
         */
        private const val PREFS = "smzh_widget_prefs_2"
        private const val KEY_LAST_UPDATE = "last_update_2"

        /**
         * Returns 0 when no update has been recorded yet.
         */
        fun getLastUpdateTime(context: Context): Long {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            return prefs.getLong(KEY_LAST_UPDATE, 0)
        }

        /**
         * The request code is the hash of a per-id string, so each widget id gets its own
         * PendingIntent; FLAG_UPDATE_CURRENT replaces the extras of an existing one with the
         * current id.
         */
        private fun widgetConfigPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
            val intent = Intent(context, WidgetConfigActivity::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            return PendingIntent.getActivity(
                context,
                "widget2-config-$appWidgetId".hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }

        /**
         * Takes the moment from the caller, so several ids drawn in one pass show the same time.
         */
        fun updateWidget2(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, now: LocalDateTime) {
            val date: SmzhDate = SmzhCalendar.fromGregorian(now.date, now.time)
            val language = AndroidLanguageSettingsStore.loadOrDefault(context)

            val remoteViews = RemoteViews(context.packageName, R.layout.widget_2_smzh)

            // Выбор фона по дню недели
            val backgroundResId = when (date.weekdayIndex) {
                // weekdayIndex 1 to 8 map to their own drawable; 0 or any other value falls
                // through to widget_2_hour_0.
                1 -> R.drawable.widget_2_hour_1
                2 -> R.drawable.widget_2_hour_2
                3 -> R.drawable.widget_2_hour_3
                4 -> R.drawable.widget_2_hour_4
                5 -> R.drawable.widget_2_hour_5
                6 -> R.drawable.widget_2_hour_6
                7 -> R.drawable.widget_2_hour_7
                8 -> R.drawable.widget_2_hour_8
                else -> R.drawable.widget_2_hour_0
            }

            val widgetType = top.jalnenia.starcircle.widgetconfig.WidgetType.Widget2
            val maskImageAlpha = top.jalnenia.starcircle.widgetconfig.WidgetOpacityStore.imageAlpha(context, widgetType, appWidgetId)
            // The mask layers get the full configured alpha, while the main background image uses
            // the half-strength variant.
            val backgroundImageAlpha = top.jalnenia.starcircle.widgetconfig.WidgetOpacityStore.halfStrengthImageAlpha(context, widgetType, appWidgetId)

            remoteViews.setImageViewResource(R.id.main_image, backgroundResId)
            // RemoteViews cannot call ImageView methods directly, so setImageAlpha is invoked by
            // name through setInt.
            remoteViews.setInt(R.id.main_image, "setImageAlpha", backgroundImageAlpha)

            // Declared without a value; each branch of the when below assigns both, which the
            // compiler checks.
            val topBackgroundResId: Int
            val bottomBackgroundResId: Int

            when {
                // Hour bands: 4–7 use mask 2, 8–11 mask 3, 12–15 mask 4, and 0–3 or anything above
                // 15 mask 1; for example hour 9 selects mask 3.
                date.hour in 4..7 -> {
                    topBackgroundResId = R.drawable.widget_2_rounded_top_mask_2
                    bottomBackgroundResId = R.drawable.widget_2_rounded_bottom_mask_2
                }
                date.hour in 8..11 -> {
                    topBackgroundResId = R.drawable.widget_2_rounded_top_mask_3
                    bottomBackgroundResId = R.drawable.widget_2_rounded_bottom_mask_3
                }
                date.hour in 12..15 -> {
                    topBackgroundResId = R.drawable.widget_2_rounded_top_mask_4
                    bottomBackgroundResId = R.drawable.widget_2_rounded_bottom_mask_4
                }
                else -> {
                    topBackgroundResId = R.drawable.widget_2_rounded_top_mask_1
                    bottomBackgroundResId = R.drawable.widget_2_rounded_bottom_mask_1
                }
            }
            remoteViews.setImageViewResource(R.id.widget_2_top_bg, topBackgroundResId)
            remoteViews.setInt(R.id.widget_2_top_bg, "setImageAlpha", maskImageAlpha)
            remoteViews.setImageViewResource(R.id.widget_2_bottom_bg, bottomBackgroundResId)
            remoteViews.setInt(R.id.widget_2_bottom_bg, "setImageAlpha", maskImageAlpha)

            // Заполнение данными
            remoteViews.setTextViewText(R.id.tvDate, "${date.day} ${date.nameMonth(language = language)}, ${date.leto} ${AppStringNames.summersGenitive.byLanguage(language)}")
            remoteViews.setTextViewText(R.id.tvWeekGodName, date.nameDayGod(language))
            remoteViews.setTextViewText(R.id.tvWeekDescription, "${date.nameWeekday(language)}: ${date.nameDayInfo(language = language)}")
            // No zero padding is applied, so hour 5 and chast 3 display as "5:3".
            remoteViews.setTextViewText(R.id.tvTime, "${date.hour}:${date.chast}")
            // The whole widget root is the tap target that opens the config screen for this id.
            remoteViews.setOnClickPendingIntent(R.id.widget_root_alt, widgetConfigPendingIntent(context, appWidgetId))

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)

            // Сохраняем время последнего обновления
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            // Stores wall-clock milliseconds at write time, not the now argument; apply() writes
            // asynchronously.
            prefs.edit().putLong(KEY_LAST_UPDATE, System.currentTimeMillis()).apply()

            Log.d("SmzhWidget2", "Widget $appWidgetId updated: ${date.chast}:${date.dol}")
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Read once so all ids in this batch show the same moment.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        appWidgetIds.forEach { appWidgetId ->
            updateWidget2(context, appWidgetManager, appWidgetId, now)
            // Each id gets its own scheduled refresh after being drawn.
            scheduleNextUpdate(context, appWidgetId, SmzhWidget2Provider::class.java)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class dispatches standard widget broadcasts to onUpdate, onDeleted and the
        // other callbacks.
        super.onReceive(context, intent)
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Queries all ids bound to this provider instead of reading ids from the intent, and
            // schedules nothing.
            val ids = appWidgetManager.getAppWidgetIds(android.content.ComponentName(context, SmzhWidget2Provider::class.java))
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            ids.forEach { appWidgetId ->
                updateWidget2(context, appWidgetManager, appWidgetId, now)
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach { appWidgetId ->
            cancelUpdate(context, SmzhWidget2Provider::class.java, appWidgetId)
            // Clears the per-widget opacity so a later widget reusing the id does not inherit it.
            WidgetOpacityStore.remove(context, top.jalnenia.starcircle.widgetconfig.WidgetType.Widget2, appWidgetId)
        }
    }
}
