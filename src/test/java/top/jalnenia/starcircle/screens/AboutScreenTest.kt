/*
 * Exercises the About screen inside a Compose test rule, with a UriHandler that records links
 * instead of opening them. setUp must set the global appContext before composing, because the test
 * reads the clipboard through that same context. One test copies the author's email through its
 * badge and then taps the mail button. The other opens the QR dialog for the second support wallet
 * and closes it again.
 */
package top.jalnenia.starcircle.screens

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import top.jalnenia.starcircle.ComposeScreenRule
import top.jalnenia.starcircle.appContext
import top.jalnenia.starcircle.theme.StarCircleTheme
import top.jalnenia.starcircle.theme.ThemeSettings

@RunWith(AndroidJUnit4::class)
class AboutScreenTest {
    @get:Rule val rule = ComposeScreenRule()
    /**
     * Every URI the screen asks to open, in call order. JUnit builds a fresh instance for each
     * test, so the list starts empty in each one.
     */
    private val opened = mutableListOf<String>()

    @Before
    fun setUp() {
        // Stands for App.onCreate, which sets appContext in the running app.
        appContext = ApplicationProvider.getApplicationContext()
        rule.setContent {
            val uriHandler = object : UriHandler {
                // Only records the URI, so no activity or mail app is started during the test.
                override fun openUri(uri: String) { opened += uri }
            }
            CompositionLocalProvider(LocalUriHandler provides uriHandler) {
                StarCircleTheme(ThemeSettings()) { AboutScreen { } }
            }
        }
    }

    @Test
    fun copyBadgeCopiesEmailAndButtonOpensMailto() {
        rule.onNodeWithContentDescription("Скопировать email").performClick()
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The badge's effect is checked on the system clipboard itself, not on the screen. The
        // first clip item must be exactly AUTHOR_EMAIL.
        assertEquals(AUTHOR_EMAIL, clipboard.primaryClip!!.getItemAt(0).text)
        rule.onNodeWithText("Email скопирован").assertExists()

        rule.onNodeWithText("Написать автору").performClick()
        // A one-element list proves the mail button opened exactly one mailto link and that
        // copying opened nothing.
        assertEquals(listOf("mailto:$AUTHOR_EMAIL"), opened)
    }

    @Test
    fun walletQrBadgeOpensDialogWithAddressAndCloseDismisses() {
        // Index 1 is the second wallet; only its address is needed, so the first component is
        // discarded.
        val (_, address) = SUPPORT_WALLETS[1]
        // The same index 1 is used on the badges, so this relies on the badges appearing in
        // SUPPORT_WALLETS order. performScrollTo brings the badge into view before clicking it.
        rule.onAllNodesWithContentDescription("Показать QR")[1].performScrollTo().performClick()
        // Matching only text under a dialog keeps the address from counting if the screen itself
        // also shows it.
        val inDialog = hasText(address) and hasAnyAncestor(isDialog())
        rule.onNode(inDialog).assertExists()
        rule.onNodeWithText("Закрыть").performClick()
        // The same matcher must now find nothing, which proves the close button dismissed the
        // dialog.
        rule.onNode(inDialog).assertDoesNotExist()
    }
}
