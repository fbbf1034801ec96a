/*
 * Builds Names that show the same text in every language.
 */
package top.jalnenia.starcircle.i18n

object FallbackNames {
    fun same(value: String): Names = namesOf(value)
}
