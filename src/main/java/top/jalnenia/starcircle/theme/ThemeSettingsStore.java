package top.jalnenia.starcircle.theme;

/**
 * Loads and saves the theme settings.
 */
public interface ThemeSettingsStore {
    /**
     * Returns the stored theme settings.
     */
    ThemeSettings load();

    /**
     * Persists the given settings for later load calls.
     */
    void save(ThemeSettings settings);
}
