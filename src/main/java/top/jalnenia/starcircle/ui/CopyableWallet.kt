/*
 * Shows a wallet's name and address above a full-width button. Tapping the button copies the
 * address and shows a localized confirmation snackbar. A round badge at the button's trailing end
 * passes the address to the caller's `showQr` callback. Labels come from `AppStringNames` in the
 * language read from `LocalAppLanguage`.
 */
package top.jalnenia.starcircle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import top.jalnenia.starcircle.ClipboardManager
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage

@Composable
fun CopyableWallet(
    walletName: String,
    walletAddress: String,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    showQr: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once per composition; the click lambdas capture this value, so the snackbar text uses
    // the language in effect when the button was last composed.
    val language = LocalAppLanguage.current
    Column(
        modifier = modifier.fillMaxWidth()
    ) {

        Text(
            text = walletName,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.padding(bottom = 4.dp)
        )

        Text(
            text = walletAddress,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // The address is copied synchronously first; the snackbar is launched separately because
        // `showSnackbar` suspends and `onClick` is not a coroutine.
        Button(
            onClick = {
                ClipboardManager.copyText(walletAddress)
                coroutineScope.launch {
                    // Every "%s" in the template becomes the wallet name; a template without "%s"
                    // is shown unchanged.
                    snackbarHostState.showSnackbar(
                        AppStringNames.walletCopied.byLanguage(language).replace("%s", walletName)
                    )
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // No description is needed here, since the label text beside the icon already names
            // the action.
            Icon(
                imageVector = Icons.Default.ContentCopy,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )

            Text(
                text = AppStringNames.copyWallet.byLanguage(language)
            )

            // In the button's row, the weighted spacer takes all leftover width, pushing the QR
            // badge to the far end.
            Spacer(modifier = Modifier.weight(1f))

            // Round QR badge inside the copy button; opens the QR view for the address
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                    .clickable { showQr(walletAddress) },
                contentAlignment = Alignment.Center
            ) {
                // This icon carries the description because it is the badge's only content.
                Icon(
                    imageVector = Icons.Default.QrCode,
                    contentDescription = AppStringNames.showQr.byLanguage(language),
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
