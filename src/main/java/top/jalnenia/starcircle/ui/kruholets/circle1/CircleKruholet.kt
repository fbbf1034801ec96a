/*
 * Draws concentric rings in one Box, one RingLayer per spec, each inset by the total thickness of
 * the rings before it, with centerContent in the middle. Each RingLayer paints its band through
 * Circle1Utils.drawRing with dots and numbers switched off, then adds its own divider lines and
 * its numbers or labels. Rings whose kind is in smoothKinds draw unrotated and are turned by an
 * animated graphicsLayer; the others draw at the state's angle directly. The Box's measured size,
 * kept in size, caps the width of the centre content.
 */
package top.jalnenia.starcircle.ui.kruholets.circle1

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import top.jalnenia.starcircle.enums.RingKind
import top.jalnenia.starcircle.models.circle1.BubbleText
import top.jalnenia.starcircle.models.circle1.RingColors
import top.jalnenia.starcircle.models.circle1.RingSpec
import top.jalnenia.starcircle.models.circle1.RingState
import top.jalnenia.starcircle.utils.Circle1Utils
import kotlin.math.abs

/**
 * Concentric rings, the first spec outermost, states[i] belonging to specs[i]; centerContent is
 * centred in the disc left inside the last ring.
 */
@Composable
fun CircleKruholet(
    modifier: Modifier = Modifier,
    specs: List<RingSpec>,
    states: List<RingState>,
    labelKinds: Set<RingKind>,
    smoothKinds: Set<RingKind>,
    highlightKinds: Set<RingKind>,
    ringColors: RingColors,
    centerContent: @Composable () -> Unit,
) {
    // IntSize.Zero until the first layout pass; until then centerMax is Unspecified and the centre
    // content is not capped.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Total band width in dp of all rings: in a 300 dp box with 60 dp of rings the inner disc is
    // 180 dp across and centerMax is 126 dp.
    val ringsDp = specs.sumOf { it.thicknessDp.toDouble() }.toFloat()
    // The centre content may take the square inscribed in the inner disc.
    val centerMax = if (size == IntSize.Zero) Dp.Unspecified else
        ((with(density) { minOf(size.width, size.height).toDp() } - (ringsDp * 2).dp) * 0.7f).coerceAtLeast(0.dp)

    Box(
        modifier = modifier.onSizeChanged { size = it },
        contentAlignment = Alignment.Center,
    ) {
        // Running inset, restarted at 0 on each composition: with thicknesses 20 and 30, the
        // second ring spans 20 to 50 dp in from the edge.
        var insetDp = 0f
        specs.forEachIndexed { i, spec ->
            RingLayer(
                spec = spec,
                state = states.getOrElse(i) { RingState(0) },
                insetDp = insetDp,
                labelled = spec.kind in labelKinds,
                smooth = spec.kind in smoothKinds,
                highlight = spec.kind in highlightKinds,
                colors = ringColors,
                textMeasurer = textMeasurer,
            )
            insetDp += spec.thicknessDp
        }
        // Only the width is capped; the height is left to the content.
        Box(Modifier.widthIn(max = centerMax), contentAlignment = Alignment.Center) {
            centerContent()
        }
    }
}

/**
 * Shared text styles, built once at file level; RingLayer copies them to set the colour.
 */
private val numberStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold)
private val labelStyle = TextStyle(fontSize = 8.sp)

@Composable
private fun BoxScope.RingLayer(
    spec: RingSpec,
    state: RingState,
    insetDp: Float,
    labelled: Boolean,
    smooth: Boolean,
    highlight: Boolean,
    colors: RingColors,
    textMeasurer: TextMeasurer,
) {
    // A smooth ring is drawn unturned and turned by its layer, animating each step.
    val rotation = remember { Animatable(state.rotationCCWDeg) }
    // Only smooth rings animate; the effect restarts on each new angle, and the new animateTo
    // cancels one still running.
    if (smooth) {
        LaunchedEffect(state.rotationCCWDeg) {
            // Shortest way round, so the step from the last segment back to the first is one step.
            val delta = ((state.rotationCCWDeg - rotation.value) % 360f + 540f) % 360f - 180f
            // The target is the current value plus delta, so over many steps the animated value
            // can grow past 360 or below 0.
            rotation.animateTo(rotation.value + delta, tween(250, easing = LinearEasing))
        }
    }
    // rotationZ turns clockwise for positive values, so the counterclockwise angle is negated.
    val layer = if (smooth) Modifier.graphicsLayer { rotationZ = -rotation.value } else Modifier
    Canvas(Modifier.matchParentSize().then(layer)) {
        // For smooth rings the layer already applies the rotation, so drawing at 0 keeps the ring
        // from turning twice.
        val drawn = if (smooth) state.copy(rotationCCWDeg = 0f) else state
        val outer = size.minDimension / 2f - insetDp.dp.toPx()
        val inner = outer - spec.thicknessDp.dp.toPx()
        // A ring with no room left inside, e.g. when the rings are thicker than the radius, is
        // skipped along with its lines and text.
        if (inner <= 0f) return@Canvas
        with(Circle1Utils) {
            drawRing(center, inner, outer, spec, drawn, colors, numberStyle, labelStyle,
                largePlane = false, showDots = false, showNumbers = false)
        }
        val sweep = 360f / spec.segments
        // Dividers are drawn only when the spec asks for them and does not show dots, one per
        // segment boundary from the inner to the outer edge.
        if (spec.divideLines && !spec.showDots) {
            for (i in 0 until spec.segments) {
                val rad = (i * sweep + drawn.rotationCCWDeg).toDouble() * Math.PI / 180.0
                drawLine(colors.border, Circle1Utils.polar(center, inner, rad), Circle1Utils.polar(center, outer, rad))
            }
        }
        // Text is drawn only for rings in labelKinds whose spec shows numbers or labels.
        if (!labelled || !(spec.showNumbers || spec.showLabels)) return@Canvas
        // numberRadiusFactor places text across the band: 0 on the inner edge, 0.5 in the middle,
        // 1 on the outer edge.
        val r = inner + (outer - inner) * spec.numberRadiusFactor
        for (i in 0 until spec.segments) {
            // Angle at the middle of segment i: with 12 segments the sweep is 30, so segment 0
            // sits at 15 plus the rotation.
            val mid = i * sweep + sweep / 2f + drawn.rotationCCWDeg
            // Words follow the ring and are turned to read upright; numbers stay upright.
            val turn = ((90f - mid) % 360f + 540f) % 360f - 180f
            // Labels fall back to an empty string past the end of spec.labels, and numbers count
            // from 1. A label is turned by turn, flipped by 180 when turn is beyond 90 either way:
            // at mid 270, turn is -180 and becomes 0. Only a highlighted ring marks its current
            // segment.
            val bubble = BubbleText(
                pos = Circle1Utils.polar(center, r, mid.toDouble() * Math.PI / 180.0),
                text = if (spec.showLabels) spec.labels.getOrElse(i) { "" } else (i + 1).toString(),
                angle = if (spec.showLabels) (if (abs(turn) > 90f) turn + 180f else turn) else null,
                isText = spec.showLabels,
                current = highlight && i == drawn.currentIndex,
            )
            val style = (if (bubble.isText) labelStyle else numberStyle)
                .copy(color = if (bubble.current) colors.textDark else colors.text)
            val layout = textMeasurer.measure(bubble.text, style)
            val topLeft = bubble.pos - Offset(layout.size.width / 2f, layout.size.height / 2f)
            // The rotation pivots on the bubble's centre; numbers get angle 0, so they stay
            // upright.
            rotate(bubble.angle ?: 0f, pivot = bubble.pos) {
                drawText(layout, topLeft = topLeft)
            }
        }
    }
}
