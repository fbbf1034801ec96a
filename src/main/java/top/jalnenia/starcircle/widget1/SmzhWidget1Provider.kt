/*
 * Draws the first home-screen widget variant: a date line, a time line and a detail list, all
 * built from SmzhCalendar for the current local time. Update broadcasts reach onUpdate or
 * onReceive, and both call updateWidget1 for each instance id with one shared timestamp.
 * updateWidget1 rebuilds the whole RemoteViews, binds the list to SmzhWidgetService and pushes the
 * result to the host. Per-instance state is kept outside the class: opacity lives in
 * WidgetOpacityStore, which onDeleted clears, and timing goes through scheduleNextUpdate and
 * cancelUpdate.
 */
package top.jalnenia.starcircle.widget1

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import android.widget.RemoteViews

import androidx.core.content.edit

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import top.jalnenia.starcircle.ResourceIds
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.cancelUpdate
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.scheduleNextUpdate
import top.jalnenia.starcircle.widgetconfig.WidgetConfigActivity
import top.jalnenia.starcircle.widgetconfig.WidgetOpacityStore
import top.jalnenia.starcircle.widgetconfig.WidgetType

class SmzhWidget1Provider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Taken once, so every instance in this batch shows the same moment even if the loop
        // crosses a minute boundary.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        for (appWidgetId in appWidgetIds) {
            updateWidget1(context, appWidgetManager, appWidgetId, now)
            // Only this path calls scheduleNextUpdate; the onReceive branch below redraws without
            // scheduling.
            scheduleNextUpdate(context, appWidgetId, SmzhWidget1Provider::class.java)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Each deleted id loses its pending update and its stored opacity, so nothing stored for
        // it outlives the widget.
        for (id in appWidgetIds) {
            cancelUpdate(context, SmzhWidget1Provider::class.java, id)
            WidgetOpacityStore.remove(context, WidgetType.Widget1, id)
        }
    }

    override fun onReceive(context: Context, intent: android.content.Intent) {
        super.onReceive(context, intent)

        // AppWidgetProvider's own onReceive forwards this action to onUpdate only when the intent
        // carries id extras. This branch asks the manager for every instance of this provider, so
        // a broadcast without ids still redraws them all.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, SmzhWidget1Provider::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            for (appWidgetId in appWidgetIds) {
                updateWidget1(context, appWidgetManager, appWidgetId, now)
            }
        }
    }

    companion object {
        private const val PREFS = "smzh_widget_prefs_1"
        private const val KEY_LAST_UPDATE = "last_update_1"

        /**
         * Keeps only the night bits of uiMode. For example, 0x21 masked with 0x30 gives 0x20,
         * which equals UI_MODE_NIGHT_YES, so the night background is chosen.
         */
        fun isNightMode(context: Context): Boolean {
            return (context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * Every call builds a fresh RemoteViews that replaces the instance's whole layout, so each
         * property the widget needs must be set here every time. The list rows do not use now;
         * they read their own time in SmzhWidgetFactory.
         */
        fun updateWidget1(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            now: LocalDateTime
        ) {
            val smzhDate = SmzhCalendar.fromGregorian(now.date, now.time)
            val language = AndroidLanguageSettingsStore.loadOrDefault(context)
            val views = RemoteViews(context.packageName, ResourceIds.layout.widget_smzh)

            val backgroundResId = if (isNightMode(context)) {
                ResourceIds.drawable.widget_bg_night
            } else {
                ResourceIds.drawable.widget_bg
            }
            views.setImageViewResource(ResourceIds.id.widget_background, backgroundResId)
            // Calls setImageAlpha on the ImageView by name, passing this instance's value from
            // WidgetOpacityStore.
            views.setInt(
                ResourceIds.id.widget_background,
                "setImageAlpha",
                WidgetOpacityStore.imageAlpha(context, WidgetType.Widget1, appWidgetId)
            )

            views.setTextViewText(
                ResourceIds.id.tvDate,
                "${AppStringNames.date.byLanguage(language)}: ${smzhDate.day} " +
                    "${smzhDate.nameMonth(language = language)}, ${smzhDate.leto} " +
                    AppStringNames.summersGenitive.byLanguage(language)
            )
            // hour and chast are joined as they are with a colon, without zero padding.
            views.setTextViewText(
                ResourceIds.id.tvTime,
                "${AppStringNames.time.byLanguage(language)}: ${smzhDate.hour}:${smzhDate.chast}"
            )

            val serviceIntent = android.content.Intent(context, SmzhWidgetService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Extras are ignored when intents are compared. Encoding this intent, id included,
                // into its own data URI makes each instance's adapter intent distinct, so the
                // system does not share one factory across widgets.
                data = Uri.parse(toUri(android.content.Intent.URI_INTENT_SCHEME))
            }
            views.setRemoteAdapter(ResourceIds.id.lvDetails, serviceIntent)

            // Makes the list factory rerun onDataSetChanged, so the rows are recomputed along with
            // the header.
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, ResourceIds.id.lvDetails)

            views.setOnClickPendingIntent(
                ResourceIds.id.widget_root,
                widgetConfigPendingIntent(context, appWidgetId)
            )

            appWidgetManager.updateAppWidget(appWidgetId, views)

            // All instances share this one key, so it holds the time of the most recent draw of
            // any of them.
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            prefs.edit {
                putLong(KEY_LAST_UPDATE, System.currentTimeMillis())
            }

            Log.d("SmzhWidget", "Widget $appWidgetId updated: ${smzhDate.chast}:${smzhDate.dol}")
        }

        /**
         * Returns 0 until some instance has been drawn.
         */
        fun getLastUpdateTime(context: Context): Long {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong(KEY_LAST_UPDATE, 0L)
        }

        private fun widgetConfigPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
            val intent = android.content.Intent(context, WidgetConfigActivity::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }

            // The request code comes from the instance id, so each widget gets its own
            // PendingIntent instead of overwriting another's. FLAG_UPDATE_CURRENT refreshes the
            // extras of an existing match.
            return PendingIntent.getActivity(
                context,
                "widget1-config-$appWidgetId".hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
