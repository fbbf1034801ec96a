/*
 * Describes one ring's layout: kind, segment count, dp thickness and optional dots, numbers,
 * labels and divider lines.
 */
package top.jalnenia.starcircle.models.circle1

import top.jalnenia.starcircle.enums.RingKind

/**
 * Only kind, segments and thicknessDp are required; labels is empty unless given.
 */
data class RingSpec(
  val kind: RingKind,
  val segments: Int,
  val thicknessDp: Float,
  val gapDegrees: Float = 0f,
  val showDots: Boolean = false,
  val showNumbers: Boolean = false,
  val showLabels: Boolean = false,
  val labels: List<String> = listOf(),
  val divideLines: Boolean = true,
  val shadePast: Boolean = false,
  val numberRadiusFactor: Float = 0.5f,
  val ltr: Boolean = true,
  val tangential: Float = 0f,
)
