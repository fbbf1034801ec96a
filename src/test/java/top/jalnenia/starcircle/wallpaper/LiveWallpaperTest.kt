/*
 * Runs the live wallpaper engine and its settings activity under Robolectric with native graphics,
 * so real pixels can be read back. Before each start, settings are saved through
 * SmzhWallpaperSettingsStore, so the service or activity reads them on creation. The engine draws
 * into a BitmapHolder, while activity views are drawn onto a bitmap by hand. Colours are compared
 * with a tolerance of 3 per channel. Labels are looked up in the stored app language, so they
 * match the texts the UI shows.
 */
package top.jalnenia.starcircle.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import top.jalnenia.starcircle.billing.WallpaperBillingManager
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.Names
import top.jalnenia.starcircle.i18n.WallpaperStringNames

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveWallpaperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Resolves a label in the language the app has stored, or the default one.
     */
    private fun text(names: Names) = names.byLanguage(AndroidLanguageSettingsStore.loadOrDefault(context))

    /** The placeholder layer under the renderer's 45/255 black overlay. */
    private fun dimmed(r: Int, g: Int, b: Int) = Color.rgb(r * 210 / 255, g * 210 / 255, b * 210 / 255)

    private fun assertColor(expected: Int, actual: Int) {
        // A tolerance of 3 per channel absorbs rounding differences between the blended drawing
        // and the integer arithmetic above.
        val near = listOf(Color::red, Color::green, Color::blue).all { c -> Math.abs(c(expected) - c(actual)) <= 3 }
        // Alpha is masked off, so the message shows RGB only.
        assertTrue("expected #%06x, got #%06x".format(expected and 0xffffff, actual and 0xffffff), near)
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text == text) {
            this
        } else {
            (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }
        }

    /**
     * The settings are saved before the activity is built, and setup takes it through to resumed
     * so that it reads them on creation.
     */
    private fun startSettings(settings: SmzhWallpaperSettings) =
        SmzhWallpaperSettingsStore.save(context, settings).let {
            Robolectric.buildActivity(SmzhWallpaperSettingsActivity::class.java).setup().get()
        }

    /** The surface the system would hand the engine, drawing into a bitmap. */
    private class BitmapHolder(val bitmap: Bitmap) : SurfaceHolder {
        override fun lockCanvas() = Canvas(bitmap)
        override fun lockCanvas(dirty: Rect?) = Canvas(bitmap)
        override fun unlockCanvasAndPost(canvas: Canvas) = Unit
        override fun getSurfaceFrame() = Rect(0, 0, bitmap.width, bitmap.height)
        override fun getSurface(): Surface? = null
        override fun addCallback(callback: SurfaceHolder.Callback?) = Unit
        override fun removeCallback(callback: SurfaceHolder.Callback?) = Unit
        override fun isCreating() = false
        @Deprecated("Deprecated in Java") override fun setType(type: Int) = Unit
        override fun setFixedSize(width: Int, height: Int) = Unit
        override fun setSizeFromLayout() = Unit
        override fun setFormat(format: Int) = Unit
        override fun setKeepScreenOn(screenOn: Boolean) = Unit
    }

    @Test
    fun engineDrawsGradientUntilPaidThenImageLayersAndStopsWhenHidden() {
        // An image background in night mode, which is drawn only once the entitlement is present.
        val settings = SmzhWallpaperSettings(useImageBackground = true, backgroundMode = WallpaperBackgroundMode.Night)
        SmzhWallpaperSettingsStore.save(context, settings)
        val service = Robolectric.buildService(SmzhLiveWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine()
        val bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888)
        // The reported size matches the bitmap, so the engine lays out exactly the pixels that are
        // read back.
        engine.onSurfaceChanged(BitmapHolder(bitmap), PixelFormat.RGBA_8888, 90, 160)
        // Becoming visible starts the drawing.
        engine.onVisibilityChanged(true)
        // Unpaid: the night gradient's top colour, not the image layers.
        assertColor(Color.rgb(8, 15, 32), bitmap.getPixel(2, 2))

        // Only the test grants the entitlement; the next scheduled frame draws the scene, whose
        // top layer is the night village placeholder.
        context.getSharedPreferences("smzh_wallpaper_billing", Context.MODE_PRIVATE)
            .edit().putBoolean("background_entitlement", true).commit()
        // Advances the main looper's clock far enough for the next scheduled frame to run and read
        // the new entitlement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        // The top-left pixel now shows the dimmed night village placeholder, not the gradient.
        assertColor(dimmed(30, 30, 46), bitmap.getPixel(2, 2))

        // Once hidden, the bitmap is cleared so that any frame drawn later would show up.
        engine.onVisibilityChanged(false)
        bitmap.eraseColor(Color.TRANSPARENT)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        // Three minutes of looper time pass with the pixel still transparent, so no frame was
        // drawn while hidden.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2))
    }

    @Test
    fun showDateControlChangesStoredSettings() {
        // The setting starts on, so a single click must turn it off.
        val activity = startSettings(SmzhWallpaperSettings(showDate = true))
        activity.window.decorView.withText(text(WallpaperStringNames.showDate))!!.performClick()
        // The change must be persisted in the store, not only shown in the view.
        assertFalse(SmzhWallpaperSettingsStore.load(context).showDate)
    }

    @Test
    fun previewScreenDrawsImageBackground() {
        val activity = startSettings(SmzhWallpaperSettings(useImageBackground = true))
        activity.window.decorView.withText(text(WallpaperStringNames.previewBackgroundsWithoutInstall))!!.performClick()
        // Runs the pending main-looper work so that the preview screen is shown and laid out.
        shadowOf(Looper.getMainLooper()).idle()
        val title = activity.window.decorView.withText(text(WallpaperStringNames.backgroundsPreviewTitle))!!
        // The preview is expected to be the third child of the container that holds the title.
        val preview = (title.parent as ViewGroup).getChildAt(2)
        // The bitmap is sized to the preview's laid-out size, and the view is drawn into it
        // directly.
        val bitmap = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
        preview.draw(Canvas(bitmap))
        // The preview shows the paid layers free of charge; its default phase is the morning.
        assertColor(dimmed(128, 92, 76), bitmap.getPixel(2, 2))
    }

    @Test
    fun openPreviewWithImagesAndNoBillingShowsUnavailableAndBuysNothing() {
        // Image backgrounds are on, but the test environment offers no billing service.
        val activity = startSettings(SmzhWallpaperSettings(useImageBackground = true))
        activity.window.decorView.withText(text(WallpaperStringNames.openWallpaperPreview))!!.performClick()
        // Lets the pending work on the looper run until the dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(text(WallpaperStringNames.googlePlayServicesUnavailable), shadowOf(dialog).message)
        // Nothing may start before the dialog is answered.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The failed billing attempt must not grant the entitlement.
        assertFalse(WallpaperBillingManager.hasBackgroundEntitlement(context))

        // "Understood" goes on to the system preview, where the unpaid wallpaper draws the gradient.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        // The started activity is the system's live wallpaper picker.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.action)
        // Going on to the preview still grants nothing.
        assertFalse(WallpaperBillingManager.hasBackgroundEntitlement(context))
    }
}
