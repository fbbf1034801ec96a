package top.jalnenia.starcircle.widget

import kotlinx.serialization.Serializable

/** Один пункт виджета: заголовок и опциональный подзаголовок. */
@Serializable
data class SmzhWidget1RowSnapshot(
    val left: String,
    val right: String? = null,
)
