/*
 * Holds the language in one shared variable that is lost when the process ends; load is null until
 * save.
 */
package top.jalnenia.starcircle.i18n

object InMemoryLanguageSettingsStore : LanguageSettingsStore {
    private var language: AppLanguage? = null

    override fun load(): AppLanguage? = language

    override fun save(language: AppLanguage) {
        this.language = language
    }
}
