/*
 * Immutable pair of theme mode and palette, defaulting to System and Classic.
 */
package top.jalnenia.starcircle.theme

data class ThemeSettings(
    val mode: AppThemeMode = AppThemeMode.System,
    val paletteId: AppPaletteId = AppPaletteId.Classic,
)
