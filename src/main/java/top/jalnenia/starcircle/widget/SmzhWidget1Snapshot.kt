package top.jalnenia.starcircle.widget

import kotlinx.serialization.Serializable

/** Снимок для виджета 1: строки даты и времени и список пунктов. */
@Serializable
data class SmzhWidget1Snapshot(
    val headerDate: String,
    val headerTime: String,
    val rows: List<SmzhWidget1RowSnapshot>,
)
