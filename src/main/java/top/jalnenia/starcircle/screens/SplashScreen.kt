/*
 * Draws a static splash: the round logo at 160 dp with the app title below it, centred on both
 * axes of the full screen. Both strings follow LocalAppLanguage; the screen holds no state and no
 * timer.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import top.jalnenia.starcircle.R
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage

/**
 * Shown by AppRoot for the first 1.5 s: the app's logo and title.
 */
@Composable
fun SplashScreen() {
    val language = LocalAppLanguage.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo's contentDescription is localized, so screen readers announce it in the chosen
        // language.
        Image(
            painter = painterResource(R.drawable.app_logo_circle),
            contentDescription = AppStringNames.logo.byLanguage(language),
            modifier = Modifier.size(160.dp),
        )
        // onBackground keeps the title in the colour the theme pairs with its background.
        Text(
            text = AppStringNames.appTitle.byLanguage(language),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(24.dp),
        )
    }
}
