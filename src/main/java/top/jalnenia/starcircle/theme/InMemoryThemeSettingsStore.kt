/*
 * Keeps theme settings in one process-wide variable that save replaces and load returns, so
 * nothing outlives the process.
 */
package top.jalnenia.starcircle.theme

object InMemoryThemeSettingsStore : ThemeSettingsStore {
    private var settings = ThemeSettings()

    override fun load(): ThemeSettings = settings

    override fun save(settings: ThemeSettings) {
        this.settings = settings
    }
}
