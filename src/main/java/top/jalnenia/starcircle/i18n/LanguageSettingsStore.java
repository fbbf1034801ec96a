package top.jalnenia.starcircle.i18n;

/**
 * Persists the user's chosen AppLanguage between launches.
 */
public interface LanguageSettingsStore {

    /**
     * Сохранить выбранный язык.
     */
    void save(AppLanguage lang);

    /**
     * Чтение сохранённого языка.
     */
    AppLanguage load();
}
