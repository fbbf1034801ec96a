/*
 * Provides a default five-ring layout and draws one ring of segments into a Compose DrawScope.
 * drawRing works out each segment's start angle from its index, the segment count and the state's
 * counter-clockwise rotation. It then draws either dots placed through polar or arcs through
 * drawSegment. Colors come from comparing each index with the state's currentIndex. Angles run
 * counter-clockwise from the positive x axis, so drawSegment negates them for drawArc.
 */
package top.jalnenia.starcircle.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import top.jalnenia.starcircle.enums.RingKind
import top.jalnenia.starcircle.models.circle1.RingColors
import top.jalnenia.starcircle.models.circle1.RingSpec
import top.jalnenia.starcircle.models.circle1.RingState
import kotlin.math.cos
import kotlin.math.sin

object Circle1Utils {

    /**
     * Позиция (угол начала сегмента) при вращении против часовой.
     */
    private fun idxToStartAngleCCW(state: RingState, sweep: Float, idx: Int): Float =
        ((idx * sweep) + state.rotationCCWDeg) % 360f

    // ── Создание по умолчанию ──────────────────────────────────────────────
    private val defaultWeekLabels = listOf("Понедельник", "Вторник", "Тритейник", "Четверик", "Пятница", "Шестица", "Седьмица", "Осьмица", "Неделя",)

    /**
     * Строит набор колец по умолчанию:
     *  1) маленькие секунды точками (144)
     *  2) хроны без чисел (144)
     *  3) часы (16) с числами
     *  4) седьмицы со своими подписями
     *  5) дни, по сегменту на каждый день месяца, с числами
     */
    fun buildDefaultSpecs(
        daysInMonth: Int = 40,
        weekLabels: List<String> = defaultWeekLabels,
    ): List<RingSpec> = listOf(
        // 1) Маленькие секунды
        RingSpec(
            kind = RingKind.Seconds,
            segments = 144,
            thicknessDp = 6f,
            showDots = true,
            shadePast = true,
            ltr = true,
        ),
        // 2) Хроны: 144 сегмента, толщина 10, без чисел
        RingSpec(
            kind = RingKind.Minutes,
            segments = 144,
            thicknessDp = 10f,
            gapDegrees = 0.1f,
            showNumbers = false,
            shadePast = true,
            ltr = true,
        ),
        // 3) Часы: 16 сегментов, толщина 18, с числами
        RingSpec(
            kind = RingKind.Hours,
            segments = 16,
            thicknessDp = 18f,
            gapDegrees = 0.1f,
            showNumbers = true,
            shadePast = true,
            ltr = true,
            tangential = 0.5f,
        ),
        // 4) Седьмицы: подписи словами
        RingSpec(
            kind = RingKind.Week,
            segments = 9,
            thicknessDp = 18f,
            gapDegrees = 0.1f,
            showLabels = true,
            labels = weekLabels,
            shadePast = true,
            ltr = true,
        ),
        // 5) Дни: по сегменту на день месяца, с числами
        RingSpec(
            kind = RingKind.Day,
            segments = daysInMonth,
            thicknessDp = 18f,
            gapDegrees = 0.1f,
            showNumbers = true,
            shadePast = true,
            ltr = true,
        ),
    )

    // ── Рисование кольца (N сегментов + точка) ────────────────────────────────
    fun DrawScope.drawRing(
        center: Offset,
        inner: Float,
        outer: Float,
        spec: RingSpec,
        state: RingState,
        colors: RingColors,
        numberStyle: TextStyle,
        labelStyle: TextStyle,
        largePlane: Boolean,
        showDots: Boolean,
        showNumbers: Boolean
    ) {

        val n = spec.segments
        val thickness = outer - inner
        // The stroke is centered on the midline, so a width of thickness covers exactly inner to
        // outer; inner 100 and outer 118 give radius 109 and thickness 18.
        val radius = (outer + inner) * 0.5f
        // The caller's flag and the spec's flag are combined with OR, so either one can switch the
        // mode on but neither can switch it off.
        val showDots = showDots || spec.showDots
        val showNumbers = showNumbers || spec.showNumbers
        val showLabels = spec.showLabels
        // When fade is true, indexes before currentIndex get the past color instead of the segment
        // color.
        val fade = largePlane || spec.shadePast

        // база кольца
        if (!showDots) {
            // The full base ring is drawn only in arc mode, underneath the segments.
            drawCircle(
                color = colors.base,
                radius = radius,
                style = Stroke(width = thickness)
            )
        }

        // This is the angular slot per segment, e.g. 16 segments give 22.5 degrees.
        val sweep = 360f / n
        // угловой отступ под числа и подписи
        val numberAngularOffset = if ((showNumbers || showLabels) && radius > 0f) {
            (1f / radius * 180.0 / Math.PI).toFloat()
        } else 0f
        // A negative gap counts as 0, and the extra offset is one pixel of arc length at this
        // radius in degrees; at radius 109 that is about 0.526, so 16 segments give 22.5 - 0.1 -
        // 0.526 ≈ 21.87 degrees.
        var arcSweep = sweep - (if (spec.gapDegrees < 0f) 0f else spec.gapDegrees) - numberAngularOffset
        // Clamping to zero keeps a gap larger than the slot from turning into a negative sweep,
        // which drawSegment would turn into an arc drawn in the opposite direction.
        if (arcSweep < 0f) {
            arcSweep = 0f
        }

        // автоматическая отрисовка заливки прошлого
        if (fade && !showDots) {
            for (i in 0 until n) {
                val startAngle = idxToStartAngleCCW(state, sweep, i)
                // The <= includes the current segment; a currentIndex of -1 fills nothing, and one
                // at or above n fills every slot.
                if (i <= state.currentIndex) {
                    drawSegment(
                        center = center,
                        inner = inner,
                        outer = outer,
                        angleStart = startAngle,
                        sweepAngle = arcSweep,
                        color = colors.past
                    )
                }
            }
        }

        // In dot mode each segment is a small circle at its slot's middle angle, with no base ring
        // and no arcs.
        if (showDots) {
            for (i in 0 until n) {
                // With 144 segments the sweep is 2.5, so index 0 at rotation 0 sits at 1.25
                // degrees.
                val midAngle = idxToStartAngleCCW(state, sweep, i) + sweep / 2f
                val angleRad = midAngle.toDouble() * Math.PI / 180.0
                // Current wins first; in dot mode past dots take the base color, while in arc mode
                // they take the past color.
                val color = when {
                    i == state.currentIndex -> colors.current
                    fade && i < state.currentIndex -> colors.base
                    else -> colors.segment
                }
                // The dot radius equals the ring thickness but is capped at 3.
                drawCircle(
                    center = polar(center, radius, angleRad),
                    radius = if (thickness > 3f) 3f else thickness,
                    color = color
                )
            }
        } else {
            for (i in 0 until n) {
                val angleStart = idxToStartAngleCCW(state, sweep, i)
                val color = when {
                    i == state.currentIndex -> colors.current
                    // Past segments are recolored only when fade is on; otherwise every
                    // non-current segment uses the segment color.
                    fade && i < state.currentIndex -> colors.past
                    else -> colors.segment
                }
                drawSegment(
                    center = center,
                    inner = inner,
                    outer = outer,
                    angleStart = angleStart,
                    sweepAngle = arcSweep,
                    color = color,
                )
            }
        }

        // The current segment is drawn last with isCurrent, so its wider stroke sits on top of the
        // past fill and the regular segment drawn in the same slot.
        if (!showDots) {
            drawSegment(
                center = center,
                inner = inner,
                outer = outer,
                angleStart = idxToStartAngleCCW(state, sweep, state.currentIndex),
                sweepAngle = arcSweep,
                color = colors.current,
                isCurrent = true,
            )
        }
    }

    // ось y направлена вниз, поэтому синус вычитается
    fun polar(center: Offset, radius: Float, angleRad: Double): Offset =
        Offset(
            x = center.x + (cos(angleRad) * radius).toFloat(),
            y = center.y - (sin(angleRad) * radius).toFloat()
        )

    /**
     * Draws one band-shaped arc on the ring's midline. The angles are negated because drawArc
     * measures clockwise from three o'clock. For example, angleStart 90 and sweep 20 become start
     * -90 (twelve o'clock) and sweep -20, which runs counter-clockwise toward 110 degrees.
     */
    fun DrawScope.drawSegment(
        center: Offset,
        inner: Float,
        outer: Float,
        angleStart: Float,
        sweepAngle: Float,
        color: Color,
        isCurrent: Boolean = false
    ) {
        val midR = (outer + inner) * 0.5f
        // These corners form the bounding square of the midline circle, whose side is 2 * midR.
        val topLeft = Offset(center.x - midR, center.y - midR)
        val bottomRight = Offset(center.x + midR, center.y + midR)
        // The current segment uses 95% of the ring thickness and the others 82%; with thickness 18
        // that is 17.1 versus 14.76.
        val widthFactor = if (isCurrent) 0.95f else 0.82f
        // A butt cap ends the arc exactly at its angles, so no rounded cap spills into the
        // neighbouring slot.
        val segStroke = Stroke(width = (outer - inner) * widthFactor, cap = StrokeCap.Butt)
        // With useCenter false only the stroked band is drawn, not a wedge to the center.
        drawArc(
            color = color,
            startAngle = -angleStart,
            sweepAngle = -sweepAngle,
            useCenter = false,
            topLeft = topLeft,
            size = Size(bottomRight.x - topLeft.x, bottomRight.y - topLeft.y),
            style = segStroke
        )
    }

}
