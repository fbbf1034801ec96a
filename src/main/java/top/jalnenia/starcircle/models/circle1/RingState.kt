/*
 * Holds the current index and a counter-clockwise rotation in degrees, defaulting to zero.
 */
package top.jalnenia.starcircle.models.circle1

data class RingState(
  val currentIndex: Int,
  val rotationCCWDeg: Float = 0f
)
