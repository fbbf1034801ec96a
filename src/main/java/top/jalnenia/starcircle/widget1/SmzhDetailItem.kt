/*
 * Holds one detail-list row: a stable id, a title and an optional subtitle.
 */
package top.jalnenia.starcircle.widget1

data class SmzhDetailItem(
    val id: Int,
    val title: String,
    val subtitle: String? = null
)
