/*
 * Draws a circular clock face into a new square bitmap. The face is clipped to a circle, filled
 * from a drawable or with white, then ringed with 144 ticks, every ninth one major and labelled,
 * and an inner ring of 16 hour numbers. Hour and minute hands come either from drawable pairs
 * named "small_" and "big_" plus clockHandsResName, or are drawn as plain lines. All positions
 * share one angle rule: index 0 sits at the top and higher values step counterclockwise on screen.
 */
package top.jalnenia.starcircle.widget3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import kotlin.math.cos
import kotlin.math.sin

/**
 * Renders a clock face bitmap with hour and minute hands.
 */
object ClockRenderer {

    /**
     * Pixels added to FONT_SIZE_BASE for a given fontName; an unknown or null name adds 0.
     */
    private val FONT_ADJUSTMENTS = mapOf(
        "baby_happy_font" to 0,
        "click_clock_font" to 8,
        "forge_garage_font" to 2,
        "bighome_font" to 0
    )

    /**
     * Paint text size in pixels; it is not scaled by display density.
     */
    private const val FONT_SIZE_BASE = 26f

    /**
     * size is in pixels. hour is drawn on a 16-step dial where 16 shares the top position with 0,
     * and minute indexes the 144 ticks. Each call returns a fresh bitmap.
     */
    fun renderClock(
        context: Context,
        hour: Int,
        minute: Int,
        size: Int = 256,
        bgDrawable: Int? = null,
        fontTypeface: Typeface? = null,
        fontName: String? = null,
        clockHandsResName: String? = null
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val centerX = size / 2f
        val centerY = size / 2f
        val radius = size / 2f
        val density = context.resources.displayMetrics.density
        // This is the bitmap size in dp. The hand scales are fractions of it;
        // multiplying by density later turns them back into pixels. For example, size 256 gives a
        // small-hand width of 256 × 0.35 ≈ 89.6 px.
        val sizeDp = size / density
        val smallScale = sizeDp * 0.35f
        // Width in pixels of the big hand bitmap after scaling: size × 0.50, e.g. 128 px for size
        // 256.
        val bigScale = sizeDp * 0.50f

        // Clip to circle
        val clipPath = Path().apply { addCircle(centerX, centerY, radius, Path.Direction.CW) }
        // Clipping comes first so the background, ticks, labels and hands are all cut to the
        // circle.
        canvas.clipPath(clipPath)

        // Background
        if (bgDrawable != null) {
            // A missing resource, a null decode or any exception falls back to a plain white disk.
            try {
                val bg = BitmapFactory.decodeResource(context.resources, bgDrawable)
                if (bg != null) {
                    // Stretched to exactly size × size, so a non-square background loses its
                    // aspect ratio.
                    val scaledBg = Bitmap.createScaledBitmap(bg, size, size, true)
                    val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
                    canvas.drawBitmap(scaledBg, 0f, 0f, bgPaint)
                } else {
                    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.WHITE }
                    canvas.drawCircle(centerX, centerY, radius, circlePaint)
                }
            } catch (e: Exception) {
                val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.WHITE }
                canvas.drawCircle(centerX, centerY, radius, circlePaint)
            }
        } else {
            val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.WHITE }
            canvas.drawCircle(centerX, centerY, radius, circlePaint)
        }

        // === PAINTS ===
        val hourTickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.BLACK
        }
        val minuteTickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.BLACK
            setShadowLayer(3f, 0f, 0f, Color.argb(255, 255, 255, 178))
        }
        val majorTickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 3f
            color = Color.BLACK
            setShadowLayer(3f, 0f, 0f, Color.argb(255, 255, 255, 178))
        }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            // For example click_clock_font gives 26 + 8 = 34 px, and no fontName gives 26 px.
            textSize = FONT_SIZE_BASE + (FONT_ADJUSTMENTS[fontName] ?: 0)
            textAlign = Paint.Align.CENTER
            typeface = fontTypeface
            setShadowLayer(4f, 0f, 0f, Color.WHITE)
        }
        // Outline-only copy of the label style, drawn under the filled text to form a halo.
        val textShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(255, 255, 255, 178)
            textSize = FONT_SIZE_BASE + (FONT_ADJUSTMENTS[fontName] ?: 0)
            textAlign = Paint.Align.CENTER
            typeface = fontTypeface
            style = Paint.Style.STROKE
            strokeWidth = 1f
        }
        val hourHandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.BLUE
            strokeWidth = 9f
            strokeCap = Paint.Cap.ROUND
        }
        val minuteHandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.argb(255, 255, 255, 178)
            strokeWidth = 7f
            strokeCap = Paint.Cap.ROUND
        }
        val bmpPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setShadowLayer(2f, 0f, 0f, Color.argb(0, 255, 255, 178))
        }

        // === MINUTE TICKS ===
        val minutes = 144
        // The outer end of every tick sits 12 px inside the rim; for size 256 that is 116 px from
        // the centre.
        val minuteRadius = radius - 12f
        for (i in 0 until minutes) {
            // Step is 360 / 144 = 2.5°. Since screen y grows downward, -90° is the top and
            // decreasing angles move counterclockwise; i = 36 gives -180°, the left edge.
            val rad = Math.toRadians(-90.0 - (i * 360.0 / minutes))
            // minutes / 16 = 9, so ticks 0, 9, 18 … 135 are the 16 major ticks.
            val isHoursDivider = (i % (minutes / 16) == 0)
            val tickLength = if (isHoursDivider) 18f else 12f

            val paint = when {
                // Only the tick whose index equals minute gets this highlight paint; a minute
                // outside 0–143 highlights none.
                i == minute -> {
                    Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.STROKE
                        strokeWidth = if (isHoursDivider) 5f else 4f
                        color = Color.argb(255, 255, 255, 178)
                    }
                }
                isHoursDivider -> majorTickPaint
                else -> minuteTickPaint
            }

            canvas.drawLine(
                centerX + cos(rad).toFloat() * (minuteRadius - tickLength),
                centerY + sin(rad).toFloat() * (minuteRadius - tickLength),
                centerX + cos(rad).toFloat() * minuteRadius,
                centerY + sin(rad).toFloat() * minuteRadius,
                paint
            )

            if (isHoursDivider) {
                // i is a multiple of 9 here, so the label is i itself: 0, 9, 18 and so on.
                val hourText = (i / (minutes / 16) * (minutes / 16)).toString()
                // Labels sit 46 px inside minuteRadius; for size 256 that is 70 px from the
                // centre, and the +10 below lowers the baseline to roughly centre the text on that
                // point.
                val adjustedRadius = minuteRadius - 28f - 3f - 2f - 3f - 10f
                val textX = centerX + cos(rad).toFloat() * adjustedRadius
                val textY = centerY + sin(rad).toFloat() * adjustedRadius + 10f
                // The outline is drawn 1 px to the right first, then the fill on top.
                canvas.drawText(hourText, textX + 1f, textY, textShadowPaint)
                canvas.drawText(hourText, textX, textY, textPaint)
            }
        }

        // === HOURS AROUND SUN ===
        val hours = 16
        // For size 256: sunNormalRadius = 128 × 0.72 = 92.16 px and sunRadius = 92.16 × 0.85 ≈
        // 78.3 px.
        val sunNormalRadius = centerX * 0.72f
        val sunRadius = sunNormalRadius * 0.85f

        for (i in 1..hours) {
            // Labels run 1 to 16 in 22.5° steps; 16 is placed at position 0, so it appears at the
            // top and 1 sits just counterclockwise of it.
            val dialHour = if (i == hours) 0 else i
            val rad = Math.toRadians(-90.0 - (dialHour * 360.0 / hours))
            val innerPoint = sunRadius
            val outerPoint = sunNormalRadius
            val innerX = centerX + cos(rad).toFloat() * innerPoint
            val innerY = centerY + sin(rad).toFloat() * innerPoint
            val outerX = centerX + cos(rad).toFloat() * outerPoint
            val outerY = centerY + sin(rad).toFloat() * outerPoint

            if (i == hour) {
                Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.BLUE }
            }

            val hourText = i.toString()
            // Hour labels sit 40 px inside sunRadius, about 38.3 px from the centre for size 256.
            val adjustedRadius = sunRadius - 25f - 2f - 3f - 10f
            val textX = centerX + cos(rad).toFloat() * adjustedRadius
            val textY = centerY + sin(rad).toFloat() * adjustedRadius + 10f
            canvas.drawText(hourText, textX, textY, textShadowPaint)
            // The colour is set on every pass, so the current hour gets its own colour and all
            // other hours are black.
            textPaint.color = if (i == hour) Color.argb(255, 103, 74, 54) else Color.BLACK
            canvas.drawText(i.toString(), textX, textY, textPaint)
        }

        // === HOUR HAND ===
        val dialHour = if (hour == hours) 0 else hour
        val hourAngleDeg = -90.0 - dialHour * (360.0 / hours)

        if (clockHandsResName != null) {
            // The drawable is looked up by name; a result of 0 means no such resource and the line
            // fallback is used. If the resource exists but decodes to null, no hour hand is drawn.
            val smallHandResId = context.resources.getIdentifier("small_$clockHandsResName", "drawable", context.packageName)
            if (smallHandResId != 0) {
                val smallHand = BitmapFactory.decodeResource(context.resources, smallHandResId)
                if (smallHand != null) {
                    // Uniform scale that makes the hand's width size × 0.35 px while keeping its
                    // aspect ratio.
                    val smallHandScale = smallScale * density / smallHand.width
                    val scaledW = (smallHand.width * smallHandScale).toInt()
                    val scaledH = (smallHand.height * smallHandScale).toInt()
                    val scaledHand = Bitmap.createScaledBitmap(smallHand, scaledW, scaledH, true)
                    // This pivot point is the one placed on the dial centre. With 74% of the width
                    // to its left, the long end of the bitmap points left, toward 180°.
                    val pivotX = scaledHand.width * 0.74f
                    val pivotY = scaledHand.height * 0.5f
                    val handMatrix = Matrix().apply {
                        // Adding 180° turns the left-pointing art toward the hour angle: rotate
                        // about the pivot, then translate the pivot onto the centre.
                        postRotate(hourAngleDeg.toFloat() + 180f, pivotX, pivotY)
                        postTranslate(centerX - pivotX, centerY - pivotY)
                    }
                    canvas.drawBitmap(scaledHand, handMatrix, bmpPaint)
                }
            } else {
                // Dividing by 0.85 undoes the sunRadius factor, giving half of sunNormalRadius,
                // about 46 px for size 256.
                val hourHandLength = sunRadius * 0.5f
                val hourHandAdjusted = hourHandLength / 0.85f
                val hAdjRad = Math.toRadians(hourAngleDeg)
                canvas.drawLine(centerX, centerY, centerX + cos(hAdjRad).toFloat() * hourHandAdjusted, centerY + sin(hAdjRad).toFloat() * hourHandAdjusted, hourHandPaint)
            }
        } else {
            val hourHandLength = sunRadius * 0.5f
            val hourHandAdjusted = hourHandLength / 0.85f
            val hAdjRad = Math.toRadians(hourAngleDeg)
            canvas.drawLine(centerX, centerY, centerX + cos(hAdjRad).toFloat() * hourHandAdjusted, centerY + sin(hAdjRad).toFloat() * hourHandAdjusted, hourHandPaint)
        }

        // === MINUTE HAND ===
        val minuteAngle = -90.0 - (minute * (360.0 / minutes))

        // The minute angle uses the same 2.5° step as the ticks, so the hand points at the
        // highlighted tick.
        if (clockHandsResName != null) {
            val bigHandResId = context.resources.getIdentifier("big_$clockHandsResName", "drawable", context.packageName)
            if (bigHandResId != 0) {
                val bigHand = BitmapFactory.decodeResource(context.resources, bigHandResId)
                if (bigHand != null) {
                    // Scales the big hand to a width of size × 0.5 px, keeping its aspect ratio.
                    val bigHandScale = bigScale * density / bigHand.width
                    val scaledW = (bigHand.width * bigHandScale).toInt()
                    val scaledH = (bigHand.height * bigHandScale).toInt()
                    val scaledHand = Bitmap.createScaledBitmap(bigHand, scaledW, scaledH, true)
                    // Same placement as the hour hand, but with this bitmap's own pivot fraction
                    // along its width.
                    val pivotX = scaledHand.width * 0.7705882f
                    val pivotY = scaledHand.height * 0.5f
                    val handMatrix = Matrix().apply {
                        postRotate(minuteAngle.toFloat() + 180f, pivotX, pivotY)
                        postTranslate(centerX - pivotX, centerY - pivotY)
                    }
                    canvas.drawBitmap(scaledHand, handMatrix, bmpPaint)
                }
            } else {
                val mAdjRad = Math.toRadians(minuteAngle)
                // The line fallback is 70% of minuteRadius, about 81.2 px for size 256.
                val scaledRadius = minuteRadius * 0.7f
                canvas.drawLine(centerX, centerY, centerX + cos(mAdjRad).toFloat() * scaledRadius, centerY + sin(mAdjRad).toFloat() * scaledRadius, minuteHandPaint)
            }
        } else {
            val mAdjRad = Math.toRadians(minuteAngle)
            val scaledRadius = minuteRadius * 0.7f
            canvas.drawLine(centerX, centerY, centerX + cos(mAdjRad).toFloat() * scaledRadius, centerY + sin(mAdjRad).toFloat() * scaledRadius, minuteHandPaint)
        }

        // The caller receives the bitmap. The canvas and its clip are not kept.
        return bitmap
    }
}
