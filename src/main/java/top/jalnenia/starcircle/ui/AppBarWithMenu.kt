/*
 * Shows a TopAppBar with the current title and two actions: a text button with the current
 * language code that opens a dropdown of all languages, and a menu icon that calls onMenuClick.
 * The only state held here is whether the dropdown is open. The current language comes from the
 * caller and changes only when the caller acts on onLanguageSelected.
 */
package top.jalnenia.starcircle.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames

/**
 * The app bar: the screen title, the language menu (each language by its native name) and the
 * button that toggles the drawer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBarWithMenu(
    title: String,
    language: AppLanguage,
    onLanguageSelected: (AppLanguage) -> Unit,
    onMenuClick: () -> Unit,
) {
    var languageMenuOpen by remember { mutableStateOf(false) }
    TopAppBar(
        title = { Text(title) },
        actions = {
            TextButton(
                onClick = { languageMenuOpen = true },
                modifier = Modifier.semantics { contentDescription = AppStringNames.language.byLanguage(language) },
            ) {
                Text(language.code.uppercase())
            }
            DropdownMenu(expanded = languageMenuOpen, onDismissRequest = { languageMenuOpen = false }) {
                // Lists every AppLanguage entry in declaration order, the current one included;
                // each item closes the menu before reporting its language.
                AppLanguage.entries.forEach { entry ->
                    DropdownMenuItem(
                        text = { Text(entry.nativeName) },
                        onClick = {
                            languageMenuOpen = false
                            onLanguageSelected(entry)
                        },
                    )
                }
            }
            IconButton(onClick = onMenuClick) {
                // The description is localized because the icon has no visible text of its own.
                Icon(Icons.Filled.Menu, contentDescription = AppStringNames.menu.byLanguage(language))
            }
        },
    )
}
