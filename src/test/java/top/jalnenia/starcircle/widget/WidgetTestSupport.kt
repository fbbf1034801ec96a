/*
 * Shared helpers for the widget tests. They give the application context and the shadow
 * AppWidgetManager, and today's SMZH date from the system clock. They also allow for a chast
 * boundary passing while a block runs: an assertion accepts the text for either the date before
 * the block or the date after it. The rest find views by id or type, and list the data strings of
 * pending alarms aimed at SmzhUpdateReceiver.
 */
package top.jalnenia.starcircle.widget

import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.test.core.app.ApplicationProvider

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

import top.jalnenia.starcircle.SmzhUpdateReceiver
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate

/**
 * A getter, so each access asks ApplicationProvider again, and the context is current in every
 * test.
 */
internal val context: Application get() = ApplicationProvider.getApplicationContext()
/**
 * The Robolectric shadow of the system AppWidgetManager, fetched anew on each access.
 */
internal val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

/**
 * Converts the current local date and time to SMZH, the same way the tests compute their expected
 * values.
 */
internal fun smzhNow(): SmzhDate =
    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).let { SmzhCalendar.fromGregorian(it.date, it.time) }

/** Runs [block] and gives its result with the SMZH dates at its start and end (a chast may pass). */
internal fun <T> aroundNow(block: () -> T): Pair<T, List<SmzhDate>> {
    // Read before and after the block, because a chast boundary may pass while it runs.
    val before = smzhNow()
    val result = block()
    return result to listOf(before, smzhNow())
}

/**
 * Passes if actual matches the expected text for any of the dates. The failure message names only
 * the first date's text.
 */
internal fun assertShownFor(dates: List<SmzhDate>, actual: String, expected: (SmzhDate) -> String) =
    assertTrue("$actual is not ${expected(dates.first())}", dates.any { expected(it) == actual })

/**
 * requireViewById throws when the id is missing, so a wrong id fails the test at once.
 */
internal fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()

/**
 * Depth-first collection of every view of the type, starting with the receiver itself, in child
 * order.
 */
internal fun <T : View> View.find(type: Class<T>): List<T> =
    if (type.isInstance(this)) listOf(type.cast(this)!!)
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).find(type) } }.orEmpty()

/** Data of every pending widget alarm, e.g. smzh://widget/SmzhWidget1Provider/1. */
internal fun widgetAlarms(): List<String> =
    shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        .mapNotNull { shadowOf(it.operation).savedIntent }
        .filter { it.component?.className == SmzhUpdateReceiver::class.java.name }
        .map { it.dataString!! }
