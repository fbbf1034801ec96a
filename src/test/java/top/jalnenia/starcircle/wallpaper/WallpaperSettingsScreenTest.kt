/*
 * Composing the wallpaper settings entry at once starts SmzhWallpaperSettingsActivity for a
 * result, asking it to finish its parent when the user goes back. The test checks that intent and
 * then delivers RESULT_FINISH_PARENT to the host activity. That result must invoke the screen's
 * second callback.
 */
package top.jalnenia.starcircle.wallpaper

import android.app.Activity
import android.content.ComponentName
import androidx.compose.ui.platform.LocalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.jalnenia.starcircle.ComposeScreenRule
import top.jalnenia.starcircle.screens.WallpaperSettingsScreen

@RunWith(RobolectricTestRunner::class)
class WallpaperSettingsScreenTest {
    @get:Rule
    val rule = ComposeScreenRule()

    @Test
    fun drawerEntryOpensSettingsActivityAndReportsItsReturn() {
        var host: Activity? = null
        var finished = false
        rule.setContent {
            // The compose rule hosts content in an Activity, so the cast holds. The host is kept
            // for Robolectric's shadow lookups.
            host = LocalContext.current as Activity
            WallpaperSettingsScreen({}, { finished = true })
        }
        // Lets the launch effect run before the started activity is inspected.
        rule.waitForIdle()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ComponentName(host!!, SmzhWallpaperSettingsActivity::class.java), started.intent.component)
        assertTrue(started.intent.getBooleanExtra(SmzhWallpaperSettingsActivity.EXTRA_FINISH_PARENT_ON_BACK, false))

        // Delivers the result to the host activity, as if the settings activity had finished.
        shadowOf(host).receiveResult(started.intent, SmzhWallpaperSettingsActivity.RESULT_FINISH_PARENT, null)
        rule.waitForIdle()
        // The second callback must have run because of that result.
        assertTrue(finished)
    }
}
