/*
 * Supplies the rows of one widget instance's detail list as a RemoteViewsFactory. The platform
 * runs onDataSetChanged after the provider calls notifyAppWidgetViewDataChanged. That method
 * clears items and rebuilds six rows from SmzhCalendar, using the current local time and the
 * stored language. getCount, getViewAt and getItemId then read that list by position. Each row
 * keeps a fixed id from 0 to 5, which hasStableIds relies on.
 */
package top.jalnenia.starcircle.widget1

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import top.jalnenia.starcircle.ResourceIds
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppStringNames

class SmzhWidgetFactory(
    private val context: Context,
    private val widgetId: Int
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Only onDataSetChanged fills this list. It stays empty until that first runs, so getCount
     * returns 0 before then.
     */
    private val items = mutableListOf<SmzhDetailItem>()

    override fun onCreate() {}

    override fun onDataSetChanged() {
        items.clear()

        // Reads the clock again instead of using the provider's timestamp. The rows can therefore
        // differ from the header by the time that passes between the two calls.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val smzhDate = SmzhCalendar.fromGregorian(now.date, now.time)
        val language = AndroidLanguageSettingsStore.loadOrDefault(context)

        items.add(
            SmzhDetailItem(
                0,
                "${AppStringNames.leto.byLanguage(language)}: ${smzhDate.number}, " +
                    "${AppStringNames.element.byLanguage(language)}: ${smzhDate.nameElement(language)}",
                "${smzhDate.nameColor(language)} ${smzhDate.nameDataLeto(language)}"
            )
        )

        items.add(
            SmzhDetailItem(
                1,
                "${AppStringNames.month.byLanguage(language)}: ${smzhDate.month} - " +
                    smzhDate.nameMonth(language = language),
                smzhDate.nameDataMonth(language)
            )
        )

        items.add(
            SmzhDetailItem(
                2,
                "${smzhDate.nameWeekday(language)} " +
                    smzhDate.nameDayInfo(language = language),
                "${AppStringNames.patron.byLanguage(language)}: ${smzhDate.nameDayGod(language)}"
            )
        )

        items.add(
            SmzhDetailItem(
                3,
                "${AppStringNames.chertog.byLanguage(language)}: ${smzhDate.nameChertog(language)}",
                "${AppStringNames.god.byLanguage(language)}: ${smzhDate.nameChertogGod(language)}, " +
                    "${AppStringNames.tree.byLanguage(language)}: ${smzhDate.nameTree(language)}"
            )
        )

        items.add(
            SmzhDetailItem(
                4,
                "${AppStringNames.hour.byLanguage(language)}: ${smzhDate.hour}, " +
                    smzhDate.nameHour(language = language),
                smzhDate.nameDataHour(language = language)
            )
        )

        // The subtitle is an empty string rather than null, so getViewAt still writes it and the
        // second line shows empty.
        items.add(
            SmzhDetailItem(
                5,
                "${AppStringNames.timeOfDay.byLanguage(language)}: ${smzhDate.nameTimeday(language)}",
                ""
            )
        )
    }

    override fun onDestroy() {
        items.clear()
    }

    override fun getCount(): Int = items.size

    /**
     * position must be in the range 0 until getCount; any other value throws from the list lookup.
     */
    override fun getViewAt(position: Int): RemoteViews {
        val item = items[position]
        val views = RemoteViews(context.packageName, ResourceIds.layout.widget_list_item)
        views.setTextViewText(ResourceIds.id.tvTitle, item.title)
        // A null subtitle leaves the layout's own text in place.
        if (item.subtitle != null) {
            views.setTextViewText(ResourceIds.id.tvSubtitle, item.subtitle)
        }

        // When a row is tapped, these extras are merged into the collection's click template and
        // identify the instance and the row.
        val fillInIntent = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            putExtra("item_id", item.id)
        }
        views.setOnClickFillInIntent(ResourceIds.id.widget_item_root, fillInIntent)

        return views
    }

    /**
     * Returning null lets the host show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? = null

    /**
     * Every row uses the same widget_list_item layout.
     */
    override fun getViewTypeCount(): Int = 1

    /**
     * Ids match the fixed row numbers, so the host can keep rows matched across refreshes.
     */
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun hasStableIds(): Boolean = true
}
