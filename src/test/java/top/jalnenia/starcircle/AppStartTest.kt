package top.jalnenia.starcircle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host would (create, start, resume), lets the splash pass, and writes
 * what the screen shows to target/screenshots: splash.png, then home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    private val dir = File(System.getProperty("screenshot.dir", "target/screenshots"))

    private fun snapshot(activity: MainActivity, name: String): Bitmap {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        dir.mkdirs()
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    @Test
    fun startsToSplashThenHome() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(100))
        val splash = snapshot(controller.get(), "splash")
        // The splash's delay runs on the coroutines' own timer, in real time.
        Thread.sleep(1600)
        looper.idleFor(Duration.ofMillis(100))
        val home = snapshot(controller.get(), "home")
        assertFalse(splash.sameAs(home))
        assertTrue(File(dir, "home.png").length() > 0)
    }
}
