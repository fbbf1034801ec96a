package top.jalnenia.starcircle.widget

import kotlinx.serialization.Serializable

/** Снимок для виджета 3: час и часть. */
@Serializable
data class SmzhWidget3Snapshot(
    val chertogHour: Int,
    val chertogChast: Int,
)
