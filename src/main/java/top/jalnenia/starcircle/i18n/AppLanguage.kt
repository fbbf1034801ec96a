/*
 * Lists the four supported languages with their codes and native names; fromCode maps locale-style
 * strings onto them.
 */
package top.jalnenia.starcircle.i18n

enum class AppLanguage(
    val code: String,
    val nativeName: String,
) {
    RU("ru", "Русский"),
    PL("pl", "Polski"),
    SK("sk", "Slovenčina"),
    CS("cs", "Čeština"),
    ;

    companion object {
        val default: AppLanguage = RU

        fun fromCode(code: String?): AppLanguage? {
            // Region suffixes and case are dropped, so "pl-PL", "sk_SK" and "RU" all match; null
            // input returns null.
            val normalized = code
                ?.substringBefore('-')
                ?.substringBefore('_')
                ?.lowercase()
                ?: return null

            // The alias "cz" also maps to CS.
            return when (normalized) {
                "ru" -> RU
                "pl" -> PL
                "sk" -> SK
                "cs", "cz" -> CS
                else -> null
            }
        }
    }
}
