/*
 * Checks what each of the three widget layouts shows and how the two settings screens store and
 * apply their choices, under Robolectric with native graphics so widget 3's clock bitmap has real
 * pixels. Text checks build the expected strings from the dates sampled around each action, in the
 * language loaded from the settings store. Widget 3's hands are found by reading pixels along a
 * hand's angle. The helpers at the end repeat the renderer's geometry for this: centre at (256,
 * 256), 144 chasts or 16 hours per turn.
 */
package top.jalnenia.starcircle.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import top.jalnenia.starcircle.R
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.widget1.SmzhWidget1Provider
import top.jalnenia.starcircle.widget1.SmzhWidgetService
import top.jalnenia.starcircle.widget2.SmzhWidget2Provider
import top.jalnenia.starcircle.widget3.SmzhWidget3Provider
import top.jalnenia.starcircle.widgetconfig.Widget3ConfigActivity
import top.jalnenia.starcircle.widgetconfig.Widget3SettingsStore
import top.jalnenia.starcircle.widgetconfig.WidgetConfigActivity
import top.jalnenia.starcircle.widgetconfig.WidgetOpacityStore
import top.jalnenia.starcircle.widgetconfig.WidgetType
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetsTest {
    /**
     * A getter, so every assertion uses whatever language is stored at the moment it runs.
     */
    private val language get() = AndroidLanguageSettingsStore.loadOrDefault(context)

    @Test
    fun widget1ShowsSmzhDateTimeAndDetailRows() {
        // Destructured into the block's widget id and the dates that the assertion is checked
        // against.
        val (id, dates) = aroundNow { widgets.createWidget(SmzhWidget1Provider::class.java, R.layout.widget_smzh) }
        val view = widgets.getViewFor(id)
        // Date and time are joined with "|", so a single sampled date has to explain both fields
        // at once.
        assertShownFor(dates, view.text(R.id.tvDate) + "|" + view.text(R.id.tvTime)) {
            "${AppStringNames.date.byLanguage(language)}: ${it.day} ${it.nameMonth(language = language)}, ${it.leto} " +
                "${AppStringNames.summersGenitive.byLanguage(language)}|${AppStringNames.time.byLanguage(language)}: ${it.hour}:${it.chast}"
        }

        // The list rows come from the factory the widget's service hands out.
        val factory = Robolectric.setupService(SmzhWidgetService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // onDataSetChanged loads the rows. getViewAt(4) is then applied into a FrameLayout to read
        // the fifth row's title.
        val (hourRow, rowDates) = aroundNow {
            factory.onDataSetChanged()
            factory.getViewAt(4).apply(context, FrameLayout(context))
        }
        // The list holds six rows.
        assertEquals(6, factory.count)
        assertShownFor(rowDates, hourRow.text(R.id.tvTitle)) {
            "${AppStringNames.hour.byLanguage(language)}: ${it.hour}, ${it.nameHour(language = language)}"
        }
    }

    @Test
    fun widget2ShowsSmzhDateAndTime() {
        val (id, dates) = aroundNow { widgets.createWidget(SmzhWidget2Provider::class.java, R.layout.widget_2_smzh) }
        val view = widgets.getViewFor(id)
        // Three fields joined with "|", checked against one date as in widget 1.
        assertShownFor(dates, listOf(R.id.tvDate, R.id.tvWeekGodName, R.id.tvTime).joinToString("|") { view.text(it) }) {
            "${it.day} ${it.nameMonth(language = language)}, ${it.leto} ${AppStringNames.summersGenitive.byLanguage(language)}|" +
                "${it.nameDayGod(language)}|${it.hour}:${it.chast}"
        }
    }

    @Test
    fun widget3DrawsTheHandsAtSmzhHourAndChast() {
        val (id, dates) = aroundNow { widgets.createWidget(SmzhWidget3Provider::class.java, R.layout.widget_3_smzh) }
        // One sampled date must show the chast hand's colour at radius 150. The hour hand's colour
        // at radius 100 is only required when the hands are at least 10 degrees apart. With chast
        // 0 and hour 0, both angles are −90, apart gives 0, and the hour pixel is not checked.
        val clock = clockBitmap(id)
        // Default hands (arrow_1): the chast hand lies over the hour hand where they meet.
        assertTrue(dates.any { date ->
            clock.colorAlong(chastAngle(date.chast), 150f) == Color.parseColor("#1E88E5") &&
                (apart(hourAngle(date.hour), chastAngle(date.chast)) < 10 ||
                    clock.colorAlong(hourAngle(date.hour), 100f) == Color.parseColor("#0D47A1"))
        })
    }

    @Test
    fun opacityScreenSavesAndRedrawsWidget2() {
        val id = widgets.createWidget(SmzhWidget2Provider::class.java, R.layout.widget_2_smzh)
        val activity = Robolectric.buildActivity(
            WidgetConfigActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
        ).setup().get()
        val content = activity.requireViewById<FrameLayout>(android.R.id.content)

        // Moving the seek bar alone must save the value and redraw the widget; the checks below
        // run before any button is pressed.
        content.find(SeekBar::class.java).single().progress = 100

        assertEquals(100, WidgetOpacityStore.imageAlpha(context, WidgetType.Widget2, id))
        val widget = widgets.getViewFor(id)
        assertEquals(100, widget.requireViewById<ImageView>(R.id.widget_2_top_bg).imageAlpha)
        // With the saved value 100, the top background takes 100 as is while the main image is
        // checked at 50.
        assertEquals(50, widget.requireViewById<ImageView>(R.id.main_image).imageAlpha)
        // The screen has exactly one button, and clicking it finishes the activity.
        content.find(Button::class.java).single().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun widget3ScreenSavesChoicesAndRedraws() {
        val id = widgets.createWidget(SmzhWidget3Provider::class.java, R.layout.widget_3_smzh)
        val activity = Robolectric.buildActivity(
            Widget3ConfigActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
        ).setup().get()
        val content = activity.requireViewById<FrameLayout>(android.R.id.content)
        // Takes the first three spinners in the order find returns them: background, font and
        // hands.
        val (background, font, hands) = content.find(Spinner::class.java)
        // Positions 2, 3 and 1 must map to the names asserted below.
        background.setSelection(2)
        font.setSelection(3)
        hands.setSelection(1)

        // The first button saves the choices; the dates are sampled around that click.
        val dates = aroundNow { content.find(Button::class.java).first().performClick() }.second

        assertEquals("clock_bg_03", Widget3SettingsStore.loadBackground(context, id))
        assertEquals("forge_garage_font", Widget3SettingsStore.loadFont(context, id))
        assertEquals("arrow_2", Widget3SettingsStore.loadArrow(context, id))
        assertTrue(activity.isFinishing)
        // Read after the save, so this is the bitmap redrawn with the new background and hands.
        val clock = clockBitmap(id)
        // Between the tick ring and the labels only the background shows.
        assertEquals(Color.parseColor("#E8F5E9"), clock.getPixel(298, 45))
        // The arrow_2 chast hand is checked by its own colour, not the default hands' blue.
        assertTrue(dates.any { clock.colorAlong(chastAngle(it.chast), 150f) == Color.parseColor("#E53935") })
    }

    /**
     * The cast assumes the widget set a BitmapDrawable on ivClock; any other drawable makes the
     * test fail.
     */
    private fun clockBitmap(id: Int): Bitmap =
        (widgets.getViewFor(id).requireViewById<ImageView>(R.id.ivClock).drawable as BitmapDrawable).bitmap

    // ClockRenderer's angles: from the top, against the clock, 144 chasts or 16 hours a turn.
    private fun chastAngle(chast: Int) = -90.0 - chast * 2.5

    /**
     * Hours wrap at 16: hour 17 gives 1, so its angle is −90 − 22.5 = −112.5.
     */
    private fun hourAngle(hour: Int) = -90.0 - (hour % 16) * 22.5

    /**
     * Gives the smaller angle between two directions: −90 and −337.5 differ by 247.5, and
     * min(247.5, 112.5) is 112.5.
     */
    private fun apart(a: Double, b: Double) = (abs(a - b) % 360).let { minOf(it, 360 - it) }

    /**
     * Maps the angle and radius to a pixel from the centre (256, 256), with y growing downward.
     * For example, angle −90 and radius 150 give cos 0 and sin −1, which is pixel (256, 106).
     */
    private fun Bitmap.colorAlong(angle: Double, radius: Float): Int {
        val rad = Math.toRadians(angle)
        return getPixel((256 + cos(rad) * radius).roundToInt(), (256 + sin(rad) * radius).roundToInt())
    }
}
