/*
 * Holds one publish call that takes a language; its body only returns Unit.
 */
package top.jalnenia.starcircle.widget

import top.jalnenia.starcircle.i18n.AppLanguage

object WidgetSnapshotPublisher {
    fun publish(language: AppLanguage) = Unit
}
