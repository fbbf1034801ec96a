/*
 * Shows the colour-theme section: a heading, a description, a night-mode hint when
 * themeSettings.mode is Night, and one radio-style row per palette from
 * AppPalettes.getDayPalettes. The screen keeps no state of its own. Which row is marked comes from
 * comparing each palette's id with themeSettings.paletteId, so the mark moves only when the caller
 * passes new themeSettings after onPaletteSelected. Row titles and descriptions come from
 * paletteNames, and each row shows the palette's previewColors through PaletteSwatches.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.i18n.Names
import top.jalnenia.starcircle.theme.AppPaletteId
import top.jalnenia.starcircle.theme.AppPalettes
import top.jalnenia.starcircle.theme.AppThemeMode
import top.jalnenia.starcircle.theme.ThemeSettings

/**
 * Lists the day palettes with their preview colours; a tap hands the palette's id to
 * onPaletteSelected, which saves and applies it.
 */
@Composable
fun SettingsScreen(
    themeSettings: ThemeSettings,
    onPaletteSelected: (AppPaletteId) -> Unit,
    onTitleChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val language = LocalAppLanguage.current
    // Keyed on language so the title is sent again after a language switch.
    LaunchedEffect(language) { onTitleChange(AppStringNames.settings.byLanguage(language)) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(AppStringNames.colorTheme.byLanguage(language), style = MaterialTheme.typography.titleMedium)
        Text(AppStringNames.colorThemeDescription.byLanguage(language), style = MaterialTheme.typography.bodyMedium)
        // Only the hint depends on the mode; the day palettes below stay listed and selectable in
        // Night mode too.
        if (themeSettings.mode == AppThemeMode.Night) {
            Text(
                AppStringNames.nightThemeHint.byLanguage(language),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary,
            )
        }

        AppPalettes.getDayPalettes().forEach { palette ->
            val selected = palette.id == themeSettings.paletteId
            val (title, description) = paletteNames(palette.id)
            // The whole row is the click target, marked with Role.RadioButton for accessibility; a
            // tap reports the id even when the row is already selected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        width = if (selected) 2.dp else 1.dp,
                        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                        shape = RoundedCornerShape(12.dp),
                    )
                    .selectable(selected = selected, role = Role.RadioButton) { onPaletteSelected(palette.id) }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null, so the button takes no clicks itself and serves only as the
                // row's indicator; taps go to the row's selectable.
                RadioButton(selected = selected, onClick = null)
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text column the width left after the button and the spacer.
                Column(modifier = Modifier.weight(1f)) {
                    Text(title.byLanguage(language), style = MaterialTheme.typography.titleSmall)
                    Text(description.byLanguage(language), style = MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.size(8.dp))
                    PaletteSwatches(palette.previewColors)
                }
            }
        }
    }
}

/** A row of round swatches, one per preview colour. */
@Composable
fun PaletteSwatches(colors: List<Color>) {
    // Swatches sit 6 dp apart in one row that does not wrap; each circle gets an outline in the
    // theme's outline colour, so a swatch close to the background colour still shows its edge.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        colors.forEach { color ->
            Spacer(
                Modifier
                    .size(24.dp)
                    .background(color, CircleShape)
                    .border(1.dp, MaterialTheme.colorScheme.outline, CircleShape),
            )
        }
    }
}

/** The localized title and description of a palette (AppPaletteId holds only the Russian ones). */
private fun paletteNames(id: AppPaletteId): Pair<Names, Names> =
    when (id) {
        // The when has no else branch, so it covers every AppPaletteId entry; a new entry fails
        // compilation until it is mapped here.
        AppPaletteId.Classic -> AppStringNames.paletteClassicTitle to AppStringNames.paletteClassicDescription
        AppPaletteId.SandLime -> AppStringNames.paletteSandLimeTitle to AppStringNames.paletteSandLimeDescription
        AppPaletteId.ClearDay -> AppStringNames.paletteClearDayTitle to AppStringNames.paletteClearDayDescription
        AppPaletteId.EveningSky -> AppStringNames.paletteEveningSkyTitle to AppStringNames.paletteEveningSkyDescription
    }
