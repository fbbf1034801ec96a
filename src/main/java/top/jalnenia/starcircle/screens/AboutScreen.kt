/*
 * Builds the about page inside a Scaffold: a greeting, the author's email, a discussion link, a
 * support text and one row per entry of SUPPORT_WALLETS, all in one scrolling Column. Every copy
 * row gets the same snackbarHostState and coroutineScope, so their messages appear in this
 * Scaffold's SnackbarHost. A wallet row opens the QR dialog by setting qr through showQr, and the
 * dialog clears qr when dismissed. The title goes to onTitleChange once per language.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.ui.CopyableEmail
import top.jalnenia.starcircle.ui.CopyableLink
import top.jalnenia.starcircle.ui.CopyableWallet
import top.jalnenia.starcircle.ui.QrDialog

// Example values (see README): the real contacts and wallets are not in the repository.
internal const val AUTHOR_EMAIL = "author@example.org"
internal const val DISCUSSION_LINK = "https://example.org/discuss"
/**
 * Each pair is the name shown for a wallet and its address; list order is row order on screen, and
 * the address is what showQr puts into qr.
 */
internal val SUPPORT_WALLETS = listOf(
    "Wallet 1" to "EXAMPLE-WALLET-ADDRESS-1",
    "Wallet 2" to "EXAMPLE-WALLET-ADDRESS-2",
    "Wallet 3" to "EXAMPLE-WALLET-ADDRESS-3",
)

@Composable
fun AboutScreen(
    modifier: Modifier = Modifier,
    onTitleChange: (String) -> Unit,
) {
    val language = LocalAppLanguage.current
    // Keyed on language, so the title is sent when the screen enters and again after a language
    // switch, not on every recomposition.
    LaunchedEffect(language) { onTitleChange(AppStringNames.about.byLanguage(language)) }

    val snackbarHostState = remember { SnackbarHostState() }
    // Both are remembered once for this screen and shared by all rows below, so they survive
    // recompositions.
    val coroutineScope = rememberCoroutineScope()
    // The address shown in the QR dialog; null means no dialog.
    var qr by remember { mutableStateOf<String?>(null) }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(AppStringNames.aboutGreeting.byLanguage(language), style = MaterialTheme.typography.bodyLarge)
            CopyableEmail(AUTHOR_EMAIL, snackbarHostState, coroutineScope)
            CopyableLink(
                link = DISCUSSION_LINK,
                title = AppStringNames.discuss.byLanguage(language),
                subtitle = AppStringNames.discussDesc.byLanguage(language),
                snackbarHostState = snackbarHostState,
                coroutineScope = coroutineScope,
            )
            Text(AppStringNames.supportText.byLanguage(language), style = MaterialTheme.typography.bodyMedium)
            SUPPORT_WALLETS.forEach { (name, address) ->
                CopyableWallet(name, address, snackbarHostState, coroutineScope, showQr = { qr = it })
            }
        }
        // Composed outside the scrolling Column, so the dialog is not part of the scrolled
        // content; it exists only while qr is non-null.
        qr?.let { QrDialog(walletAddress = it, onDismiss = { qr = null }) }
    }
}
