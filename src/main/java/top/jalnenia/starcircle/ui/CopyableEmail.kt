/*
 * Renders a contact block with an intro line and a full-width button that opens a mailto URI for
 * the given address. A small round badge inside the button copies the address and confirms it in a
 * snackbar. Every text is looked up in AppStringNames for the language in LocalAppLanguage. The
 * caller provides the SnackbarHostState and the CoroutineScope that the badge uses to show its
 * message.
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
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import top.jalnenia.starcircle.ClipboardManager
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage

@Composable
fun CopyableEmail(
    email: String,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
) {
    val uriHandler = LocalUriHandler.current
    val language = LocalAppLanguage.current
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = AppStringNames.contactAuthorIntro.byLanguage(language),
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The button opens the mail client; the round badge inside it copies the address.
        Button(
            onClick = { uriHandler.openUri("mailto:$email") },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Icon(
                imageVector = Icons.Filled.Email,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
            )
            Text(text = AppStringNames.writeAuthor.byLanguage(language))
            // Inside the button's row, this weighted spacer takes the leftover width and pushes
            // the copy badge to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Taps on the badge go to its own clickable rather than to the button's onClick, so
            // they copy the address instead of opening the mail client.
            Box(
                modifier =
                    Modifier
                        .size(32.dp)
                        .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                        .clickable {
                            ClipboardManager.copyText(email)
                            // Runs in the caller's scope because showSnackbar suspends until the
                            // snackbar is dismissed and cannot run directly in the click handler.
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar(AppStringNames.emailCopied.byLanguage(language))
                            }
                        },
                contentAlignment = Alignment.Center,
            ) {
                // Carries the content description because the badge shows no visible text.
                Icon(
                    imageVector = Icons.Filled.ContentCopy,
                    contentDescription = AppStringNames.copyEmail.byLanguage(language),
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}
