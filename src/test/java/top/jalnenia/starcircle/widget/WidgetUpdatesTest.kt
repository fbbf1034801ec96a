package top.jalnenia.starcircle.widget

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView

import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import top.jalnenia.starcircle.R
import top.jalnenia.starcircle.SmzhUpdateService
import top.jalnenia.starcircle.WidgetWatchWorker
import top.jalnenia.starcircle.cancelUpdate
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.widget1.SmzhWidget1Provider
import top.jalnenia.starcircle.widget2.SmzhWidget2Provider
import top.jalnenia.starcircle.widget3.SmzhWidget3Provider

import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class WidgetUpdatesTest {
    /**
     * Being a getter, it fetches the shadow on every access, so each read sees the alarms
     * scheduled at that moment.
     */
    private val alarmManager get() = shadowOf(context.getSystemService(android.app.AlarmManager::class.java))

    /**
     * Broadcasts, receivers and redraws queued on the main thread only take effect after this
     * runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clearing the time text lets an assertion tell a fresh redraw apart from the text drawn when
     * the widget was created.
     */
    private fun blankTime(id: Int) {
        widgets.getViewFor(id).requireViewById<TextView>(R.id.tvTime).text = ""
    }

    @Test
    fun alarmRedrawsItsWidgetAndSetsTheNextAlarm() {
        val id = widgets.createWidget(SmzhWidget2Provider::class.java, R.layout.widget_2_smzh)
        val data = "smzh://widget/SmzhWidget2Provider/$id"
        // single fails the test if the widget has no alarm with its data, or more than one.
        val alarm = alarmManager.scheduledAlarms.single { shadowOf(it.operation).savedIntent.dataString == data }
        blankTime(id)

        // The fired alarm leaves the schedule; the one after it is the receiver's.
        val dates = aroundNow {
            alarmManager.fireAlarm(alarm)
            idle()
        }.second

        // The shown time is compared with the lambda's rendering of the dates that aroundNow
        // collected while the alarm fired.
        assertShownFor(dates, widgets.getViewFor(id).text(R.id.tvTime)) { "${it.hour}:${it.chast}" }
        // Exactly one widget alarm is left, so firing did not leave a duplicate next to the new
        // one.
        assertEquals(listOf(data), widgetAlarms())
        val next = alarmManager.scheduledAlarms.single { shadowOf(it.operation).savedIntent.dataString == data }
        // The next trigger must be strictly in the future and at most 38,800 ms ahead: a trigger
        // 12,000 ms away passes, while one at or before now fails.
        assertTrue(next.triggerAtTime - System.currentTimeMillis() in 1..38_800)
    }

    @Test
    fun languageChangeRedrawsEveryWidget() {
        val id = widgets.createWidget(SmzhWidget2Provider::class.java, R.layout.widget_2_smzh)

        val dates = aroundNow {
            // Only the language is saved; no redraw is requested by the test, so the redraw must
            // follow from the save once the looper idles.
            AndroidLanguageSettingsStore(context).save(AppLanguage.PL)
            idle()
        }.second

        assertShownFor(dates, widgets.getViewFor(id).text(R.id.tvWeekGodName)) { it.nameDayGod(AppLanguage.PL) }
    }

    @Test
    fun appSchedulesTheWatchdogEvery16Minutes() {
        // Nothing is enqueued here; the work must already exist once startup work on the main
        // looper has run.
        idle()

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("widget_watch").get().single()
        // 16 × 60,000 = 960,000 ms between runs.
        assertEquals(16 * 60_000L, work.periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun bootReschedulesEveryPlacedWidget() {
        val ids = listOf(
            SmzhWidget1Provider::class.java to widgets.createWidget(SmzhWidget1Provider::class.java, R.layout.widget_smzh),
            SmzhWidget2Provider::class.java to widgets.createWidget(SmzhWidget2Provider::class.java, R.layout.widget_2_smzh),
            SmzhWidget3Provider::class.java to widgets.createWidget(SmzhWidget3Provider::class.java, R.layout.widget_3_smzh),
        )
        // With every alarm removed first, any alarm seen afterwards was set by the boot handling.
        ids.forEach { (provider, id) -> cancelUpdate(context, provider, id) }
        assertEquals(emptyList<String>(), widgetAlarms())

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()

        // Compared as sets, so scheduling order does not matter, but each of the three providers
        // needs exactly its own data string.
        assertEquals(ids.map { (provider, id) -> "smzh://widget/${provider.simpleName}/$id" }.toSet(), widgetAlarms().toSet())
    }

    @Test
    fun watchdogReschedulesAStaleWidgetAndLeavesAFreshOne() {
        val fresh = widgets.createWidget(SmzhWidget1Provider::class.java, R.layout.widget_smzh)
        // The alarm is removed so that, if the worker rescheduled this widget, the new alarm would
        // show in widgetAlarms.
        cancelUpdate(context, SmzhWidget1Provider::class.java, fresh)
        // Placed but never drawn: its last update is long past.
        val stale = 42
        // Bound straight on the host rather than through createWidget.
        widgets.bindAppWidgetId(stale, android.content.ComponentName(context, SmzhWidget2Provider::class.java))

        // Runs each task on the calling thread, so everything the worker starts finishes inside
        // doWork.
        val direct = Executor { it.run() }
        // Empty input data, no tags, run attempt and generation 0, the direct executor for both
        // background and task work, the default worker factory, and progress and foreground
        // updaters whose futures are never completed.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            EmptyCoroutineContext, WorkManagerTaskExecutor(direct), Configuration.Builder().build().workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        // doWork is called directly, outside any WorkManager scheduling.
        val result = WidgetWatchWorker(context, params).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        // Only the stale widget gains an alarm, so the worker left the fresh one alone.
        assertEquals(listOf("smzh://widget/SmzhWidget2Provider/$stale"), widgetAlarms())
    }

    @Test
    fun updateServiceRedrawsTheWidgetInItsData() {
        val id = widgets.createWidget(SmzhWidget1Provider::class.java, R.layout.widget_smzh)
        cancelUpdate(context, SmzhWidget1Provider::class.java, id)
        blankTime(id)

        // The data URI names the provider and id; it is the only thing the intent gives the
        // service to pick the widget.
        val intent = Intent(context, SmzhUpdateService::class.java).setData(Uri.parse("smzh://widget/SmzhWidget1Provider/$id"))
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1 before the
        // assertions.
        val service = Robolectric.buildService(SmzhUpdateService::class.java, intent).create().startCommand(0, 1).get()

        assertTrue(widgets.getViewFor(id).text(R.id.tvTime).isNotEmpty())
        assertEquals(listOf("smzh://widget/SmzhWidget1Provider/$id"), widgetAlarms())
        // After the single update the service must have stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
