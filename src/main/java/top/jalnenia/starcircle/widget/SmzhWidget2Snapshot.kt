package top.jalnenia.starcircle.widget

import kotlinx.serialization.Serializable

/** Снимок для виджета 2. */
@Serializable
data class SmzhWidget2Snapshot(
    val dateLine: String,
    val patronLine: String,
    val weekdayDescriptionLine: String,
    val timeLine: String,
    val weekdayIndex: Int,
    val hour: Int,
)
