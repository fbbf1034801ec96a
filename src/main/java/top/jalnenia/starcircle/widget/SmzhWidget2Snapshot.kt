package top.jalnenia.starcircle.widget

import kotlinx.serialization.Serializable

/** Снимок для виджета 2. */
@Serializable
data class SmzhWidget2Snapshot(
    val headerDate: String,
    val headerGod: String,
    val weekdayLabel: String,
    val headerTime: String,
    val weekdayIndex: Int,
    val chertogHour: Int,
)
