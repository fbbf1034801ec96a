package top.jalnenia.starcircle

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * createComposeRule() for a screen alone: library manifests are not merged here, so the host
 * ComponentActivity is registered with Robolectric's package manager before the rule starts it.
 */
class ComposeScreenRule(
    private val compose: ComposeContentTestRule = createComposeRule(),
) : TestRule, ComposeContentTestRule by compose {
    override fun apply(base: Statement, description: Description): Statement {
        // The compose rule starts its host activity only once inner is evaluated, so the
        // registration below has to run before that call and not after it.
        val inner = compose.apply(base, description)
        return object : Statement() {
            override fun evaluate() {
                val context = ApplicationProvider.getApplicationContext<android.app.Application>()
                // Registration is skipped when the component is already known, so a merged
                // manifest that declares it does no harm.
                shadowOf(context.packageManager)
                    .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
                inner.evaluate()
            }
        }
    }
}
