/*
 * Holds one string per language. A blank translation or an unknown code falls back to the Russian
 * text, and both "cs" and "cz" pick Czech.
 */
package top.jalnenia.starcircle.i18n

data class Names(
    val pl: String = "",
    val sk: String = "",
    val cs: String = "",
    val ru: String = "",
) {
    fun byLanguage(language: AppLanguage): String = byLocale(language.code)

    fun byLocale(locale: String): String = when (locale.lowercase()) {
        "pl" -> pl.ifBlank { ru }
        "sk" -> sk.ifBlank { ru }
        "cs", "cz" -> cs.ifBlank { ru }
        else -> ru
    }
}
