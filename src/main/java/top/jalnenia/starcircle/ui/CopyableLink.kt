/*
 * Renders a full-width link row: an optional subtitle above a button that opens the link through
 * the platform URI handler, with a small circular copy control inside that button. Tapping the
 * copy control hands the link to the app's clipboard helper and then shows a localized
 * confirmation snackbar on the caller's coroutine scope. The language is read once during
 * composition and passed down, so the snackbar text and the copy icon's description use the same
 * language.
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
import androidx.compose.material.icons.filled.Public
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
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage

/**
 * The caller supplies the snackbar host and the scope; if that scope is cancelled, the pending
 * confirmation is cancelled with it.
 */
@Composable
fun CopyableLink(
    link: String,
    title: String,
    subtitle: String = "",
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier
) {
    // Composition locals are read here, during composition, because they cannot be read inside the
    // click lambdas below.
    val uriHandler = LocalUriHandler.current
    val language = LocalAppLanguage.current
    Column(modifier = modifier.fillMaxWidth()) {
        // Заголовок-подзаголовок (если задан)
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(bottom = 8.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Нажатие на кнопку открывает ссылку
        Button(
            onClick = { uriHandler.openUri(link) },
            modifier = Modifier.fillMaxWidth()
        ) {
            // Иконка слева от текста
            Icon(
                imageVector = Icons.Filled.Public,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )

            // The title keeps its natural width, and the weighted Spacer after it pushes the copy
            // control to the button's trailing edge.
            Text(title)

            // Заполняющее пространство для выравнивания
            Spacer(modifier = Modifier.weight(1.0f))

            // Кнопка копирования
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        shape = CircleShape
                    )
                    .clickable { copyTextAndShowSnackbar(link, coroutineScope, snackbarHostState, language) },
                contentAlignment = Alignment.Center
            ) {
                // This icon is the copy control's only label, so it gets a localized description,
                // unlike the globe icon, which has none.
                Icon(
                    imageVector = Icons.Filled.ContentCopy,
                    contentDescription = AppStringNames.copyLink.byLanguage(language),
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}

/**
 * The link is copied before the launch, so the clipboard is updated even if the snackbar coroutine
 * never runs.
 */
private fun copyTextAndShowSnackbar(link: String, coroutineScope: CoroutineScope, snackbarHostState: SnackbarHostState, language: AppLanguage) {
    ClipboardManager.copyText(link)
    coroutineScope.launch {
        // showSnackbar suspends until the snackbar is dismissed, which is why it runs in a
        // launched coroutine rather than in the click handler.
        snackbarHostState.showSnackbar(
            AppStringNames.linkCopied.byLanguage(language)
        )
    }
}
