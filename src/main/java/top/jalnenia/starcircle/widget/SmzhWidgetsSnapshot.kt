/*
 * Serializable bundle of the three widget snapshots; v defaults to 2 when not given.
 */
package top.jalnenia.starcircle.widget

import kotlinx.serialization.Serializable

@Serializable
data class SmzhWidgetsSnapshot(
    val v: Int = 2,
    val widget1: SmzhWidget1Snapshot,
    val widget2: SmzhWidget2Snapshot,
    val widget3: SmzhWidget3Snapshot
)
