/*
 * Renders each frame of the SMZH calendar wallpaper onto a Canvas and tells the caller how long to
 * wait before the next one. draw() converts now, or a preview override, to an SmzhDate and
 * resolves a time-of-day phase. It then paints a background (a layered image scene, a single image
 * or a gradient), then the clock, info and events blocks placed on a 6-by-9 grid.
 * cloudFrameDelayMs() rebuilds the same scene geometry, so the delay matches how far the clouds
 * move. Decoded bitmaps are cached per drawable id, and the text paints are shared between blocks,
 * so each block sets size and alignment before it draws.
 */
package top.jalnenia.starcircle.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.TypedValue
import kotlin.math.max
import kotlin.math.min
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import top.jalnenia.starcircle.R
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.calendar.SmzhEvents
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.DateStringNames
import top.jalnenia.starcircle.i18n.WallpaperStringNames
import top.jalnenia.starcircle.models.CalendarEvent

/**
 * Holds the Context used for resources, language settings and sp conversion, plus paints and a
 * bitmap cache reused across frames.
 */
class SmzhWallpaperRenderer(private val context: Context) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Alpha 45 of 255 darkens image backgrounds by about 18% under the text blocks.
     */
    private val imageOverlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(45, 0, 0, 0)
        style = Paint.Style.FILL
    }
    /**
     * Keyed by drawable id, filled lazily by bitmap() and never cleared in this class, so decoded
     * images live as long as the renderer.
     */
    private val bitmapCache = mutableMapOf<Int, Bitmap?>()
    /**
     * Used only for the first clock line; centre alignment makes the x passed to drawText the
     * line's centre.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }
    private val secondaryTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(220, 255, 255, 255)
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
    }
    /**
     * labelPaint and valuePaint are shared by the info and events blocks, which set textSize and
     * textAlign before each use.
     */
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(210, 255, 255, 255)
        typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(235, 255, 255, 255)
        typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
    }
    /**
     * Dark translucent fill shared by the clock shadow and every panel.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(95, 0, 0, 0)
        style = Paint.Style.FILL
    }
    private val itemBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(14, 255, 255, 255)
        style = Paint.Style.FILL
    }
    private val itemStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(72, 255, 255, 255)
        style = Paint.Style.STROKE
        strokeWidth = 1.2f
    }
    /**
     * Gold stroke that marks event rows whose day is today.
     */
    private val todayEventStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(150, 255, 222, 122)
        style = Paint.Style.STROKE
        strokeWidth = 1.6f
    }

    /**
     * Returns the wait before the next frame. When clouds are drawn, it is the time the cloud
     * strip needs to move about one pixel; otherwise it is based on
     * SmzhCalendar.millisToNextChast().
     */
    fun cloudFrameDelayMs(width: Int, height: Int, settings: SmzhWallpaperSettings): Long {
        // With no drawable area there is no cloud geometry to measure, so the millisToNextChast()
        // value is clamped to 250..5000 ms.
        if (width <= 0 || height <= 0) return SmzhCalendar.millisToNextChast().coerceIn(
            MIN_CLOUD_FRAME_DELAY_MS,
            MAX_CLOUD_FRAME_DELAY_MS
        )

        val normalized = SmzhWallpaperSettingsStore.normalize(settings)
        // With the gradient background there is no cloud layer to animate, so the wait may stretch
        // up to MAX_IDLE_FRAME_DELAY_MS.
        if (!normalized.useImageBackground) {
            return SmzhCalendar.millisToNextChast().coerceIn(MIN_CLOUD_FRAME_DELAY_MS, MAX_IDLE_FRAME_DELAY_MS)
        }

        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val date = SmzhCalendar.fromGregorian(now.date, now.time)
        val phase = backgroundPhase(normalized.backgroundMode, date)
        val layers = sceneLayers(date.month, phase)
            ?: return SmzhCalendar.millisToNextChast().coerceIn(MIN_CLOUD_FRAME_DELAY_MS, MAX_IDLE_FRAME_DELAY_MS)
        val baseBitmap = bitmap(layers.baseResId)
            ?: return SmzhCalendar.millisToNextChast().coerceIn(MIN_CLOUD_FRAME_DELAY_MS, MAX_IDLE_FRAME_DELAY_MS)
        val cloudsBitmap = bitmap(layers.cloudsResId)
            ?: return SmzhCalendar.millisToNextChast().coerceIn(MIN_CLOUD_FRAME_DELAY_MS, MAX_IDLE_FRAME_DELAY_MS)
        // Progress is passed as null because scroll only moves the rect's left edge, not its size,
        // and the cloud width depends only on the size.
        val sceneRect = sceneRectFor(baseBitmap, width, height, normalized, null)
        val cloudWidth = cloudWidth(cloudsBitmap, rect = sceneRect)
        if (cloudWidth <= 0f) {
            return SmzhCalendar.millisToNextChast().coerceIn(MIN_CLOUD_FRAME_DELAY_MS, MAX_IDLE_FRAME_DELAY_MS)
        }

        val pixelsPerCycleChast = cloudWidth / CLOUD_CYCLE_CHASTI
        if (pixelsPerCycleChast <= 0f) {
            return SmzhCalendar.millisToNextChast().coerceIn(MIN_CLOUD_FRAME_DELAY_MS, MAX_IDLE_FRAME_DELAY_MS)
        }

        // Example: a scene 2400 px tall gives clouds 720 px high, so a 2000x500 cloud bitmap spans
        // 2880 px. That is 2880 / 144 = 20 px per chast, and 37 500 / 20 = 1875 ms per pixel,
        // which lies inside 250..5000.
        return (MS_PER_CHAST / pixelsPerCycleChast).toLong()
            .coerceIn(MIN_CLOUD_FRAME_DELAY_MS, MAX_CLOUD_FRAME_DELAY_MS)
    }

    fun draw(
        canvas: Canvas,
        width: Int,
        height: Int,
        settings: SmzhWallpaperSettings,
        override: SmzhWallpaperPreviewOverride? = null,
        objectScrollProgress: Float? = null
    ) {
        val normalized = SmzhWallpaperSettingsStore.normalize(settings)
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val actualDate = SmzhCalendar.fromGregorian(now.date, now.time)
        // A preview keeps the real leto, day and chast but uses the chosen month and an hour from
        // previewHour, so the scene shows that month and time of day.
        val date = override
            ?.let { previewOverride ->
                SmzhCalendar.createSmzh(
                    leto = actualDate.leto,
                    month = previewOverride.month,
                    day = actualDate.day,
                    hour = previewHour(previewOverride.phase),
                    chast = actualDate.chast
                )
            }
            ?: actualDate
        // An explicit preview phase wins. Auto, or no override, falls back to the settings' mode,
        // which is resolved from the date when it is also Auto.
        val backgroundPhase = override?.phase
            ?.takeIf { it != WallpaperBackgroundMode.Auto }
            ?: backgroundPhase(normalized.backgroundMode, date)
        val imageDrawn = if (normalized.useImageBackground) {
            drawImageBackground(canvas, width, height, date, backgroundPhase, normalized, objectScrollProgress)
        } else {
            false
        }
        // drawImageBackground returns false when it drew nothing, and the gradient is painted
        // instead, so the frame always gets a background.
        if (!imageDrawn) drawBackground(canvas, width, height, backgroundPhase)
        // Computed once and handed to all three blocks, so the clock and the panels shift together
        // across the same grid.
        val objectLayout = objectLayoutFrame(
            width = width,
            settings = normalized,
            objectScrollProgress = objectScrollProgress
        )
        // Blocks are drawn after the background so they sit on top; the info and events panels
        // come after the clock and cover it where they overlap.
        drawClock(canvas, width, height, date, normalized, objectLayout)
        if (normalized.showInfoBlock) drawInfoBlock(canvas, width, height, date, normalized, objectLayout)
        if (normalized.showEventsBlock) drawEventsBlock(canvas, width, height, date, normalized, objectLayout)
    }

    /**
     * An SMZH hour inside the phase's band (Evening 16 and 1..3, Night 4..7, Morning 8..11, Day
     * 12..15); Auto keeps the hour of now.
     */
    private fun previewHour(phase: WallpaperBackgroundMode): Int =
        when (phase) {
            WallpaperBackgroundMode.Evening -> 2
            WallpaperBackgroundMode.Night -> 6
            WallpaperBackgroundMode.Morning -> 10
            WallpaperBackgroundMode.Day -> 14
            WallpaperBackgroundMode.Auto -> Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                .let { now -> SmzhCalendar.fromGregorian(now.date, now.time).hour }
        }

    private fun backgroundBitmap(
        month: Int,
        mode: WallpaperBackgroundMode
    ): Bitmap? = backgroundResId(month, mode)?.let(::bitmap)

    /**
     * Only Auto is resolved: timedayIndex 0, 1 and 2 map to Evening, Night and Morning, and any
     * other index maps to Day. The result is never Auto, so the Auto branches further down only
     * complete the when expressions.
     */
    private fun backgroundPhase(
        mode: WallpaperBackgroundMode,
        date: SmzhDate
    ): WallpaperBackgroundMode {
        if (mode != WallpaperBackgroundMode.Auto) return mode
        return when (date.timedayIndex) {
            0 -> WallpaperBackgroundMode.Evening
            1 -> WallpaperBackgroundMode.Night
            2 -> WallpaperBackgroundMode.Morning
            else -> WallpaperBackgroundMode.Day
        }
    }

    /**
     * Maps each phase to the single full-scene drawable used by the fallback path of
     * drawImageBackground.
     */
    private fun backgroundResId(
        month: Int,
        mode: WallpaperBackgroundMode
    ): Int? {
        val safeMonth = month.coerceIn(1, 9)
        return when (mode) {
            WallpaperBackgroundMode.Morning ->
                R.drawable.wallpaper_month_09_morning
            WallpaperBackgroundMode.Day ->
                R.drawable.wallpaper_month_09_day
            WallpaperBackgroundMode.Evening ->
                R.drawable.wallpaper_month_09_evening
            WallpaperBackgroundMode.Night, WallpaperBackgroundMode.Auto ->
                R.drawable.wallpaper_month_09_night
        }
    }

    /**
     * getOrPut treats a stored null as absent, so a resource that fails to decode is decoded again
     * on each call rather than remembered as missing.
     */
    private fun bitmap(resId: Int): Bitmap? =
        bitmapCache.getOrPut(resId) {
            BitmapFactory.decodeResource(context.resources, resId)
        }

    /**
     * Paints a vertical three-colour gradient for the phase, then a warm radial glow near the top
     * right.
     */
    private fun drawBackground(canvas: Canvas, width: Int, height: Int, mode: WallpaperBackgroundMode) {
        val colors = when (mode) {
            WallpaperBackgroundMode.Morning -> intArrayOf(
                Color.rgb(38, 56, 88),
                Color.rgb(86, 73, 104),
                Color.rgb(154, 107, 92)
            )
            WallpaperBackgroundMode.Day -> intArrayOf(
                Color.rgb(36, 78, 115),
                Color.rgb(56, 101, 137),
                Color.rgb(95, 126, 118)
            )
            WallpaperBackgroundMode.Evening -> intArrayOf(
                Color.rgb(28, 36, 70),
                Color.rgb(84, 50, 96),
                Color.rgb(139, 74, 72)
            )
            WallpaperBackgroundMode.Night, WallpaperBackgroundMode.Auto -> intArrayOf(
                Color.rgb(8, 15, 32),
                Color.rgb(18, 28, 55),
                Color.rgb(42, 39, 75)
            )
        }

        // Colour stops sit at 0, 55% and 100% of the height.
        fillPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            colors,
            floatArrayOf(0f, 0.55f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)

        // The glow is centred at 78% of the width and 18% of the height, and its radius is 62% of
        // the shorter side; it fades to transparent.
        fillPaint.shader = RadialGradient(
            width * 0.78f,
            height * 0.18f,
            min(width, height) * 0.62f,
            Color.argb(75, 255, 245, 220),
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
        // Clears the shader so fillPaint does not keep the glow for a later draw.
        fillPaint.shader = null
    }

    /**
     * Returns the base, clouds and village drawables for the phase; only the night scene adds a
     * moon layer.
     */
    private fun sceneLayers(month: Int, mode: WallpaperBackgroundMode): WallpaperSceneLayers? {
        val safeMonth = month.coerceIn(1, 9)
        return when (mode) {
            WallpaperBackgroundMode.Morning -> WallpaperSceneLayers(
                baseResId = R.drawable.wallpaper_09e_morning_base,
                cloudsResId = R.drawable.wallpaper_09e_morning_clouds,
                villageResId = R.drawable.wallpaper_09e_morning_village
            )
            WallpaperBackgroundMode.Day -> WallpaperSceneLayers(
                baseResId = R.drawable.wallpaper_09e_day_base,
                cloudsResId = R.drawable.wallpaper_09e_day_clouds,
                villageResId = R.drawable.wallpaper_09e_day_village
            )
            WallpaperBackgroundMode.Evening -> WallpaperSceneLayers(
                baseResId = R.drawable.wallpaper_09e_evening_base,
                cloudsResId = R.drawable.wallpaper_09e_evening_clouds,
                villageResId = R.drawable.wallpaper_09e_evening_village
            )
            WallpaperBackgroundMode.Night, WallpaperBackgroundMode.Auto -> WallpaperSceneLayers(
                baseResId = R.drawable.wallpaper_09e_night_base,
                cloudsResId = R.drawable.wallpaper_09e_night_clouds,
                villageResId = R.drawable.wallpaper_09e_night_village,
                moonResId = R.drawable.wallpaper_09e_night_moon
            )
        }
    }

    /**
     * Places a bitmap so it covers the viewport plus an overflow margin on each side, and pans it
     * with objectScrollProgress; the returned rect may extend past every screen edge.
     */
    private fun sceneRectFor(
        bitmap: Bitmap,
        width: Int,
        height: Int,
        settings: SmzhWallpaperSettings,
        objectScrollProgress: Float?
    ): RectF {
        // Scroll strength is a percentage of the viewport width, clamped to the store's limits,
        // and the margin is added on both sides.
        val overflow = if (settings.backgroundScrollEnabled) {
            settings.backgroundScrollStrength.coerceIn(SmzhWallpaperSettingsStore.MIN_BACKGROUND_SCROLL_STRENGTH, SmzhWallpaperSettingsStore.MAX_BACKGROUND_SCROLL_STRENGTH) * width / 100f
        } else {
            0f
        }
        // Cover scaling: the larger factor wins, so the image fills both the widened width and the
        // full height. Example: a 1080x2400 view with strength 10 gives overflow 108; a 1000x2000
        // bitmap takes max(1296/1000, 2400/2000) = 1.296 and becomes 1296x2592.
        val scale = max(
            (width + overflow * 2f) / bitmap.width,
            height.toFloat() / bitmap.height
        )
        val targetWidth = bitmap.width * scale
        val targetHeight = bitmap.height * scale
        val scrollRange = (targetWidth - width).coerceAtLeast(0f)
        // Pan distance is the smaller of the spare width and 5.5 times the overflow; in the
        // example that is min(216, 594) = 216.
        val maxPan = min(scrollRange, overflow * PARALLAX_TRAVEL_MULTIPLIER)
        val progress = objectScrollProgress?.takeIf { settings.backgroundScrollEnabled && maxPan > 0f }?.coerceIn(0f, 1f)
        val progressShift = progress?.let { (0.5f - it) * maxPan } ?: 0f
        // Progress 0.5 or null centres the image (left -108 in the example), 0 gives left 0 and 1
        // gives -216. maxPan never exceeds scrollRange, so left stays within [-scrollRange, 0];
        // top centres the vertical excess (-96).
        val left = -scrollRange * 0.5f + progressShift
        val top = (height.toFloat() - targetHeight) * 0.5f
        return RectF(left, top, left + targetWidth, top + targetHeight)
    }

    /**
     * Returns the horizontal span of the 6-column object grid. Fixed mode uses the viewport;
     * otherwise the grid is 1.3 times as wide and slides with scroll progress.
     */
    private fun objectLayoutFrame(
        width: Int,
        settings: SmzhWallpaperSettings,
        objectScrollProgress: Float?
    ): ObjectLayoutFrame {
        if (settings.objectScrollMode == WallpaperObjectScrollMode.Fixed) {
            return ObjectLayoutFrame(left = 0f, width = width.toFloat())
        }

        val viewportWidth = width.toFloat()
        val scrollableWidth = viewportWidth * OBJECT_SCROLL_GRID_WIDTH_MULTIPLIER
        val overflow = scrollableWidth - viewportWidth
        // Progress applies only when background scrolling is enabled; otherwise 0.5 keeps the grid
        // centred. Example: width 1080 gives a 1404 px grid with overflow 324, so left is 0 at
        // progress 0, -162 at 0.5 and -324 at 1.
        val progress = objectScrollProgress
            ?.takeIf { settings.backgroundScrollEnabled }
            ?.coerceIn(0f, 1f)
            ?: 0.5f

        return ObjectLayoutFrame(
            left = -overflow * 0.5f + (0.5f - progress) * overflow,
            width = scrollableWidth
        )
    }

    /**
     * Draws the image background and reports whether anything was drawn; false makes draw() paint
     * the gradient.
     */
    private fun drawImageBackground(
        canvas: Canvas,
        width: Int,
        height: Int,
        date: SmzhDate,
        mode: WallpaperBackgroundMode,
        settings: SmzhWallpaperSettings,
        objectScrollProgress: Float?
    ): Boolean {
        val layers = sceneLayers(date.month, mode)
        // The layered scene is tried first. A false from drawLayeredBackground can follow a
        // partial draw (base and clouds without the village), and the single image below then
        // paints over it.
        if (layers != null && drawLayeredBackground(canvas, width, height, date, settings, objectScrollProgress, layers)) {
            return true
        }
        // Single-image fallback when the layered scene could not be drawn.
        val bitmap = backgroundBitmap(date.month, mode) ?: return false
        // Same cover-and-pan geometry as sceneRectFor, applied to the single image.
        val overflow = if (settings.backgroundScrollEnabled) {
            settings.backgroundScrollStrength.coerceIn(SmzhWallpaperSettingsStore.MIN_BACKGROUND_SCROLL_STRENGTH, SmzhWallpaperSettingsStore.MAX_BACKGROUND_SCROLL_STRENGTH) * width / 100f
        } else {
            0f
        }
        val scale = max(
            (width + overflow * 2f) / bitmap.width,
            height.toFloat() / bitmap.height
        )
        val targetWidth = bitmap.width * scale
        val targetHeight = bitmap.height * scale
        val scrollRange = (targetWidth - width).coerceAtLeast(0f)
        val maxPan = min(scrollRange, overflow * PARALLAX_TRAVEL_MULTIPLIER)
        val progress = objectScrollProgress?.takeIf { settings.backgroundScrollEnabled && maxPan > 0f }?.coerceIn(0f, 1f)
        val progressShift = progress?.let { (0.5f - it) * maxPan } ?: 0f
        val left = -scrollRange * 0.5f + progressShift
        val top = (height.toFloat() - targetHeight) * 0.5f
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + targetWidth, top + targetHeight), imagePaint)
        // The translucent overlay darkens the whole view under the text blocks drawn later.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), imageOverlayPaint)
        return true
    }

    /**
     * Paints back to front: base, moon (night only), clouds, village, then the dark overlay, so
     * the clouds pass behind the village. Base and village are required; moon and clouds are
     * skipped when they fail to load.
     */
    private fun drawLayeredBackground(
        canvas: Canvas,
        width: Int,
        height: Int,
        date: SmzhDate,
        settings: SmzhWallpaperSettings,
        objectScrollProgress: Float?,
        layers: WallpaperSceneLayers
    ): Boolean {
        val baseBitmap = bitmap(layers.baseResId) ?: return false
        // The rect computed from the base is reused for the base and village layers, so they pan
        // and scale together; the moon and clouds are positioned from it.
        val rect = sceneRectFor(baseBitmap, width, height, settings, objectScrollProgress)
        canvas.drawBitmap(baseBitmap, null, rect, imagePaint)
        layers.moonResId?.let { moonResId ->
            bitmap(moonResId)?.let { moonBitmap ->
                drawMoon(canvas, moonBitmap, rect)
            }
        }
        bitmap(layers.cloudsResId)?.let { cloudsBitmap ->
            drawClouds(canvas, cloudsBitmap, rect, width, height, date)
        }
        val villageBitmap = bitmap(layers.villageResId) ?: return false
        canvas.drawBitmap(villageBitmap, null, rect, imagePaint)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), imageOverlayPaint)
        return true
    }

    /**
     * Tiles the cloud strip across the view near the top of the scene and offsets it by the cycle
     * position, so it drifts one strip width per cycle.
     */
    private fun drawClouds(
        canvas: Canvas,
        bitmap: Bitmap,
        rect: RectF,
        width: Int,
        height: Int,
        date: SmzhDate
    ) {
        val cloudHeight = cloudHeight(rect)
        val cloudWidth = cloudWidth(bitmap, rect)
        if (cloudWidth <= 0f || cloudHeight <= 0f) return

        val phase = cloudCycleProgress(date)
        // Even days drift left and odd days drift right: with direction 1 the subtracted offset
        // grows as phase grows, and with -1 it shrinks.
        val direction = if (date.day % 2 == 0) 1f else -1f
        // Example: width 2880, phase 0.25, rect.left -108. An even day gives -108 - 720 = -828; an
        // odd day gives positiveModulo(-720, 2880) = 2160, so -2268. The loop below pulls a
        // positive start back so the first tile covers x = 0.
        var left = rect.left - positiveModulo(direction * phase * cloudWidth, cloudWidth)
        while (left > 0f) {
            left -= cloudWidth
        }
        val top = rect.top + rect.height() * CLOUD_TOP_RATIO
        val saveCount = canvas.save()
        // Clips to the viewport; the save and restoreToCount pair keeps the clip from affecting
        // the layers drawn after it.
        canvas.clipRect(0f, 0f, width.toFloat(), height.toFloat())
        // Adds tiles edge to edge until the next one would start at or past the view's right edge.
        while (left < width) {
            val right = left + cloudWidth
            canvas.drawBitmap(
                bitmap,
                null,
                RectF(left, top, right, top + cloudHeight),
                imagePaint
            )
            left = right
        }
        canvas.restoreToCount(saveCount)
    }

    /**
     * Gives the position within the cloud cycle, in [0, 1) for non-negative fields.
     */
    private fun cloudCycleProgress(date: SmzhDate): Float {
        val chastFraction = date.chast.toFloat()
        val dolFraction = date.dol.toFloat() / DOLS_PER_CHAST
        val subDolFraction = date.subDol.toFloat() / SUB_DOLS_PER_CHAST

        // Only chast and its fractions count, not the hour. Example: chast 200, dol 648 and subDol
        // 0 give 200.5 % 144 = 56.5, and 56.5 / 144 ≈ 0.392.
        return (chastFraction + dolFraction + subDolFraction) % CLOUD_CYCLE_CHASTI / CLOUD_CYCLE_CHASTI
    }

    /**
     * Keeps the cloud bitmap's aspect ratio at 30% of the scene height; cloudFrameDelayMs uses the
     * same value, so the delay and the drawing agree.
     */
    private fun cloudWidth(
        bitmap: Bitmap,
        rect: RectF
    ): Float = cloudHeight(rect) * bitmap.width / bitmap.height

    private fun cloudHeight(rect: RectF): Float = rect.height() * CLOUD_HEIGHT_RATIO

    /**
     * Sizes the moon to 12% of the scene width with its aspect ratio kept and pins it near the
     * scene's top-right corner, so it moves with the background pan, not with the screen.
     */
    private fun drawMoon(canvas: Canvas, bitmap: Bitmap, rect: RectF) {
        val moonWidth = rect.width() * MOON_WIDTH_RATIO
        val moonHeight = moonWidth * bitmap.height / bitmap.width
        val left = rect.right - rect.width() * MOON_MARGIN_X_RATIO - moonWidth
        val top = rect.top + rect.height() * MOON_MARGIN_Y_RATIO
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + moonWidth, top + moonHeight), imagePaint)
    }

    /**
     * Draws the clock text stack (time, then the optional date, weekday and extra line) over a
     * rounded shadow at the grid cell chosen in settings.
     */
    private fun drawClock(
        canvas: Canvas,
        width: Int,
        height: Int,
        date: SmzhDate,
        settings: SmzhWallpaperSettings,
        objectLayout: ObjectLayoutFrame
    ) {
        val layout = layoutFor(width, height, settings, objectLayout)
        val lines = textLines(date, settings)
        textPaint.textSize = layout.timeTextSize
        secondaryTextPaint.textSize = layout.dateTextSize
        val timeMetrics = textPaint.fontMetrics
        val dateMetrics = secondaryTextPaint.fontMetrics
        val timeHeight = timeMetrics.descent - timeMetrics.ascent
        val dateHeight = dateMetrics.descent - dateMetrics.ascent
        // Every line after the first is counted at the date line height plus the gap; three lines,
        // for example, give timeHeight + 2 × (dateHeight + lineGap).
        val blockHeight = timeHeight + (if (lines.size > 1) (lines.size - 1) * (dateHeight + layout.lineGap) else 0f)
        // Clamps the grid top so the whole block stays at least verticalPadding away from both
        // screen edges; rows near the bottom move up.
        val top = layout.top.coerceIn(
            layout.verticalPadding,
            height - blockHeight - layout.verticalPadding
        )
        // The shadow extends past the text by 3.5% of the block width on each side and by 14% of
        // the time text size above and below.
        val horizontalPadding = layout.width * 0.035f
        val verticalPadding = layout.timeTextSize * 0.14f
        canvas.drawRoundRect(
            layout.left - horizontalPadding,
            top - verticalPadding,
            layout.right + horizontalPadding,
            top + blockHeight + verticalPadding,
            26f,
            26f,
            shadowPaint
        )
        // ascent is negative, so top - ascent puts the first line's ascender at top; each later
        // baseline steps down by one date line height plus the gap.
        var baseline = top - timeMetrics.ascent
        lines.forEachIndexed { index, line ->
            val paint = if (index == 0) textPaint else secondaryTextPaint
            canvas.drawText(line, layout.centerX, baseline, paint)
            baseline += dateHeight + layout.lineGap
        }
    }

    /**
     * Shows up to three coming events as outlined rows in a panel 3 cells wide and 2 tall, each
     * row with a wrapped title and a days-until line.
     */
    private fun drawEventsBlock(
        canvas: Canvas,
        width: Int,
        height: Int,
        date: SmzhDate,
        settings: SmzhWallpaperSettings,
        objectLayout: ObjectLayoutFrame
    ) {
        val block = smallBlockRect(
            height = height,
            column = settings.eventsColumn,
            row = settings.eventsRow,
            objectLayout = objectLayout
        )
        val events = upcomingEvents(date)
        drawPanel(canvas, block)

        val language = currentLanguage()
        val labelSize = readableTextSize(
            value = block.height * 0.060f,
            baseSizeSp = 8.8f,
            maxSize = block.height * 0.080f
        )
        val valueSize = readableTextSize(
            value = block.height * 0.085f,
            baseSizeSp = 11f,
            maxSize = block.height * 0.100f
        )
        labelPaint.textSize = labelSize
        labelPaint.textAlign = Paint.Align.LEFT
        valuePaint.textSize = valueSize
        valuePaint.textAlign = Paint.Align.LEFT
        val padding = block.padding
        val rowGap = padding * 0.32f
        // Example: a 1080x2400 fixed grid gives a panel about 501 px tall with padding 21.6, so
        // rowGap ≈ 6.9 and each of the three rows is ≈ 148 px. With fewer events the lower rows
        // stay empty.
        val rowHeight = (block.height - padding * 2f - rowGap * 2f) / 3f
        var rowTop = block.top + padding
        events.forEach { event ->
            val stroke = if (event.daysUntil == 0) todayEventStrokePaint else itemStrokePaint
            canvas.drawRoundRect(
                block.left + padding * 0.55f,
                rowTop,
                block.right - padding * 0.55f,
                rowTop + rowHeight,
                14f,
                14f,
                itemBackgroundPaint
            )
            canvas.drawRoundRect(
                block.left + padding * 0.55f,
                rowTop,
                block.right - padding * 0.55f,
                rowTop + rowHeight,
                14f,
                14f,
                stroke
            )
            val textLeft = block.left + padding
            val label = event.event.title(language)
            val labelLines = label.wrapTwoLines(maxCharsPerLine = 25)
            canvas.drawText(labelLines.first, textLeft, rowTop + labelSize * 1.08f, labelPaint)
            val secondLine = labelLines.second
            // A one-line title leaves room for the days text right below it; a two-line title
            // pushes the days text down by one label line.
            if (secondLine == null) {
                canvas.drawText(daysText(event.daysUntil, language), textLeft, rowTop + labelSize * 1.08f + valueSize * 1.20f, valuePaint)
            } else {
                canvas.drawText(secondLine, textLeft, rowTop + labelSize * 1.08f + labelSize * 1.04f, labelPaint)
                canvas.drawText(
                    daysText(event.daysUntil, language),
                    textLeft,
                    rowTop + labelSize * 1.08f + labelSize * 1.04f + valueSize * 1.12f,
                    valuePaint
                )
            }
            rowTop += rowHeight + rowGap
        }
    }

    /**
     * Shows up to four chosen info items in a 3-by-2-cell panel, each as a label over a value of
     * up to two lines.
     */
    private fun drawInfoBlock(
        canvas: Canvas,
        width: Int,
        height: Int,
        date: SmzhDate,
        settings: SmzhWallpaperSettings,
        objectLayout: ObjectLayoutFrame
    ) {
        val block = smallBlockRect(
            height = height,
            column = settings.infoColumn,
            row = settings.infoRow,
            objectLayout = objectLayout
        )
        val language = currentLanguage()
        // Items past the fourth are dropped; the row height below always divides by four, so fewer
        // items leave blank space at the bottom.
        val rows = settings.infoItems
            .take(4)
            .map { item ->
                item.label(language) to item.value(date, language)
            }
        drawPanel(canvas, block)
        // In both calls value exceeds maxSize, so readableTextSize returns the cap: a 501 px panel
        // gives labels ≈ 45 px and values ≈ 40 px.
        val labelSize = readableTextSize(
            value = block.height * 0.110f,
            baseSizeSp = 10f,
            maxSize = block.height * 0.090f
        )
        val valueSize = readableTextSize(
            value = block.height * 0.098f,
            baseSizeSp = 9f,
            maxSize = block.height * 0.080f
        )
        labelPaint.textSize = labelSize
        valuePaint.textSize = valueSize
        val rowHeight = (block.height - block.padding * 2f) / 4
        var rowTop = block.top + block.padding
        rows.forEach { (label, value) ->
            labelPaint.textAlign = Paint.Align.LEFT
            valuePaint.textAlign = Paint.Align.LEFT
            canvas.drawText(label, block.left + block.padding, rowTop + labelSize, labelPaint)
            // Surrounding parentheses are removed first, then the value wraps at 24 characters.
            val valueLines = value.cleanInfoValue().wrapTwoLines(maxCharsPerLine = 24)
            canvas.drawText(
                valueLines.first,
                block.left + block.padding,
                rowTop + labelSize + valueSize * 1.15f,
                valuePaint
            )
            valueLines.second?.let { secondLine ->
                canvas.drawText(
                    secondLine,
                    block.left + block.padding,
                    rowTop + labelSize + valueSize * 1.15f + valueSize * 1.08f,
                    valuePaint
                )
            }
            rowTop += rowHeight
        }
    }

    /**
     * A panel is only a translucent dark rounded rect; the caller draws the content on top.
     */
    private fun drawPanel(canvas: Canvas, rect: PanelRect) {
        canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, 24f, 24f, shadowPaint)
    }

    /**
     * Converts the clock's grid position into pixel geometry: 6 columns over the object grid width
     * and 9 rows over the screen height.
     */
    private fun layoutFor(
        width: Int,
        height: Int,
        settings: SmzhWallpaperSettings,
        objectLayout: ObjectLayoutFrame
    ): ClockLayout {
        val cellWidth = objectLayout.width / 6f
        val cellHeight = height / 9f
        // Column is clamped so column + span never exceeds 6; span 4 with column 5, for example,
        // becomes column 2.
        val column = settings.gridColumn.coerceIn(0, 6 - settings.gridColumnSpan.coerceIn(1, 6))
        val span = settings.gridColumnSpan.coerceIn(1, 6)
        val row = settings.gridRow.coerceIn(0, 8)
        val left = objectLayout.left + column * cellWidth
        val blockWidth = span * cellWidth
        val centerX = left + blockWidth / 2f
        // Time text is 20% of the block width, at least 31 sp and at most 13% of the shorter
        // screen side; date text is 34% of that, with an 11 sp floor and a cap of 40%.
        val timeTextSize = readableTextSize(
            value = blockWidth * 0.20f,
            baseSizeSp = 31f,
            maxSize = min(width, height) * 0.13f
        )
        return ClockLayout(
            left = left,
            right = left + blockWidth,
            centerX = centerX,
            top = row * cellHeight,
            width = blockWidth,
            timeTextSize = timeTextSize,
            dateTextSize = readableTextSize(
                value = timeTextSize * 0.34f,
                baseSizeSp = 11f,
                maxSize = timeTextSize * 0.40f
            ),
            lineGap = timeTextSize * 0.12f,
            verticalPadding = height * 0.025f
        )
    }

    /**
     * Returns a panel three columns wide and two rows tall. Column is clamped to 0..3 and row to
     * 0..7 so it stays inside the 6-by-9 grid, then it is inset by 6% of a cell on each side.
     */
    private fun smallBlockRect(
        height: Int,
        column: Int,
        row: Int,
        objectLayout: ObjectLayoutFrame
    ): PanelRect {
        val cellWidth = objectLayout.width / 6f
        val cellHeight = height / 9f
        val leftColumn = column.coerceIn(0, 3)
        val topRow = row.coerceIn(0, 7)
        val left = objectLayout.left + leftColumn * cellWidth
        val right = objectLayout.left + (leftColumn + 3) * cellWidth
        return PanelRect(
            left = left + cellWidth * 0.06f,
            top = topRow * cellHeight + cellHeight * 0.06f,
            right = right - cellWidth * 0.06f,
            bottom = (topRow + 2) * cellHeight - cellHeight * 0.06f,
            padding = min(cellWidth, cellHeight) * 0.12f
        )
    }

    /**
     * Clamps value between a floor of baseSizeSp converted to px and maxSize. The floor is capped
     * at the max, and the max is at least 1 px, so coerceIn never gets a lower bound above its
     * upper one.
     */
    private fun readableTextSize(
        value: Float,
        baseSizeSp: Float,
        maxSize: Float
    ): Float {
        val safeMax = maxSize.coerceAtLeast(1f)
        // Example at 3 px per sp: value 30, base 11 sp (33 px) and max 40 give 33; with max 20 the
        // floor drops to 20 and the result is 20.
        return value.coerceIn(sp(baseSizeSp).coerceAtMost(safeMax), safeMax)
    }

    /**
     * Converts sp to pixels with the device's display metrics, so sizes follow the user's text
     * scale.
     */
    private fun sp(value: Float): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            value,
            context.resources.displayMetrics
        )

    /**
     * Builds the clock lines in display order: the SMZH time always comes first, then the date,
     * weekday and extra line as enabled.
     */
    private fun textLines(date: SmzhDate, settings: SmzhWallpaperSettings): List<String> {
        val language = currentLanguage()
        // The chast is zero-padded to three digits, so hour 5 and chast 7 read 5:007.
        val smzh = "${date.hour}:${date.chast.toString().padStart(3, '0')}"
        // The Gregorian time is read separately for the extra line, so draw()'s preview override
        // does not change it.
        val gregorian = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val result = mutableListOf(smzh)
        val dateLine = "${date.day} ${date.nameMonth(language = language)} ${date.leto}"
        if (settings.showDate) result += dateLine
        if (settings.showWeekday) result += date.nameWeekday(language = language)
        clockExtraLineText(
            date = date,
            time = gregorian,
            line = settings.clockExtraLine,
            language = language
        )?.let(result::add)
        return result
    }

    private fun currentLanguage(): AppLanguage =
        AndroidLanguageSettingsStore.loadOrDefault(context)

    private fun clockExtraLineText(
        date: SmzhDate,
        time: LocalDateTime,
        line: WallpaperClockExtraLine,
        language: AppLanguage
    ): String? =
        when (line) {
            WallpaperClockExtraLine.None -> null
            WallpaperClockExtraLine.SmzhHourName -> date.nameHour(language = language)
            WallpaperClockExtraLine.SmzhDayGod -> date.nameDayGod(language = language)
            WallpaperClockExtraLine.SmzhDayDescription -> date.nameDayInfo(language = language)
            WallpaperClockExtraLine.SmzhTimeOfDay -> date.nameTimeday(language = language)
            WallpaperClockExtraLine.GregorianDate -> {
                // gregorianMonths is indexed from 0, so monthNumber 1..12 becomes 0..11; the
                // weekday index is the DayOfWeek ordinal, with Monday at 0.
                val monthName = DateStringNames.gregorianMonths[time.date.monthNumber - 1]
                    .byLanguage(language)
                    .lowercase()
                val weekdayName = DateStringNames.gregorianWeekdaysShort[time.date.dayOfWeek.ordinal]
                    .byLanguage(language)
                    .lowercase()
                "${time.date.dayOfMonth} $monthName ${time.date.year} ($weekdayName)"
            }
            // Gives the time as two-digit hours and minutes; hour 9 and minute 5 give 09:05.
            WallpaperClockExtraLine.GregorianTime ->
                "${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}"
        }

    /**
     * Lists the next three events. Each event is placed in the current leto and in the next one,
     * so an event already past this leto still appears from the following one.
     */
    private fun upcomingEvents(date: SmzhDate): List<UpcomingEvent> {
        val events = SmzhEvents.events
        return listOf(date.leto, date.leto + 1)
            .flatMap { leto ->
                events.flatMap { (eventDate, dayEvents) ->
                    val eventSmzh = SmzhCalendar.createSmzh(
                        leto = leto,
                        month = eventDate.month,
                        day = eventDate.day,
                        hour = eventDate.hour,
                        chast = eventDate.chast
                    )
                    dayEvents.map { event ->
                        UpcomingEvent(
                            date = eventSmzh,
                            event = event,
                            daysUntil = daysBetween(date, eventSmzh)
                        )
                    }
                }
            }
            .filter { it.daysUntil >= 0 }
            .sortedWith(compareBy<UpcomingEvent> { it.daysUntil }.thenBy { it.date.month }.thenBy { it.date.day })
            .take(3)
    }

    /**
     * Both dates are set to hour 1, chast 1, dol 0 and sub-dol 0 before comparing, so the count is
     * in whole days. An event later today counts as 0.
     */
    private fun daysBetween(from: SmzhDate, to: SmzhDate): Int {
        val fromInstant = SmzhCalendar.toGregorian(from.copy(hour = 1, chast = 1, dol = 0, subDol = 0))
            .toInstant(TimeZone.currentSystemDefault())
        val toInstant = SmzhCalendar.toGregorian(to.copy(hour = 1, chast = 1, dol = 0, subDol = 0))
            .toInstant(TimeZone.currentSystemDefault())
        return ((toInstant.toEpochMilliseconds() - fromInstant.toEpochMilliseconds()) / MILLIS_PER_DAY).toInt()
    }

    /**
     * Counts 0 and 1 get their own strings; any other count is formatted into the inDays template.
     */
    private fun daysText(
        daysUntil: Int,
        language: AppLanguage
    ): String =
        when {
            daysUntil == 0 ->
                WallpaperStringNames.today.byLanguage(language)
            daysUntil == 1 ->
                WallpaperStringNames.inOneDay.byLanguage(language)
            else ->
                WallpaperStringNames.inDays.byLanguage(language).format(daysUntil)
        }

    /**
     * Panel bounds in px, plus the inner padding used to place its contents.
     */
    data class PanelRect(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
        val padding: Float
    ) {
        val height: Float get() = bottom - top
    }

    /**
     * Pixel geometry for the clock; top is the unclamped grid row, which drawClock clamps to the
     * screen.
     */
    data class ClockLayout(
        val left: Float,
        val right: Float,
        val centerX: Float,
        val top: Float,
        val width: Float,
        val timeTextSize: Float,
        val dateTextSize: Float,
        val lineGap: Float,
        val verticalPadding: Float
    )

    /**
     * Horizontal span of the object grid; left is negative when the grid is wider than the screen
     * and shifted.
     */
    data class ObjectLayoutFrame(
        val left: Float,
        val width: Float
    )

    /**
     * One event placed in a given leto, with the whole days left until it.
     */
    data class UpcomingEvent(
        val date: SmzhDate,
        val event: CalendarEvent,
        val daysUntil: Int
    )

    /**
     * Drawable ids for the scene layers; moonResId is null except in the night scene.
     */
    data class WallpaperSceneLayers(
        val baseResId: Int,
        val cloudsResId: Int,
        val villageResId: Int,
        val moonResId: Int? = null
    )

    private companion object {
        const val CLOUD_CYCLE_CHASTI = 144 // SMZH-время одного полного прохода фонового облака через экран.
        const val CLOUD_TOP_RATIO = 0.01f
        const val CLOUD_HEIGHT_RATIO = 0.30f
        const val MOON_WIDTH_RATIO = 0.12f
        const val MOON_MARGIN_X_RATIO = 0.04f
        const val MOON_MARGIN_Y_RATIO = 0.05f
        /**
         * Caps the background pan at 5.5 times the overflow margin.
         */
        const val PARALLAX_TRAVEL_MULTIPLIER = 5.5f
        /**
         * The object grid is 30% wider than the screen when objects scroll.
         */
        const val OBJECT_SCROLL_GRID_WIDTH_MULTIPLIER = 1.30f
        const val DOLS_PER_CHAST = 1_296
        const val SUB_DOLS_PER_CHAST = 32_400
        /**
         * Frame delay bounds: a 250 ms floor for every case, a 5 s cap while clouds move and a 120
         * s cap when nothing animates.
         */
        const val MAX_CLOUD_FRAME_DELAY_MS = 5_000L
        const val MILLIS_PER_DAY = 86_400_000L
        /**
         * Milliseconds per chast, used to turn cloud speed into a frame delay.
         */
        const val MS_PER_CHAST = 37_500L
        const val MIN_CLOUD_FRAME_DELAY_MS = 250L
        const val MAX_IDLE_FRAME_DELAY_MS = 120_000L
    }
}

private fun WallpaperInfoItem.label(language: AppLanguage): String = SmzhWallpaperSettingsActivityKt.label(this, language)

/**
 * Maps each info item to one SmzhDate name lookup for the date and language.
 */
private fun WallpaperInfoItem.value(date: SmzhDate, language: AppLanguage): String =
    when (this) {
        WallpaperInfoItem.Element -> date.nameElement(language)
        WallpaperInfoItem.MonthDescription -> date.nameDataMonth(language)
        WallpaperInfoItem.Chertog -> date.nameChertog(language)
        WallpaperInfoItem.ChertogGod -> date.nameChertogGod(language)
        WallpaperInfoItem.Tree -> date.nameTree(language)
        WallpaperInfoItem.DayGod -> date.nameDayGod(language)
        WallpaperInfoItem.DayDescription -> date.nameDayInfo(language = language)
        WallpaperInfoItem.HourDescription -> date.nameDataHour(language = language)
    }

/** Descriptions come as "(...)"; the block shows them without the parentheses. */
private fun String.cleanInfoValue(): String = trim().removeSurrounding("(", ")").trim()

/**
 * Breaks at the last space that fits (or hard at the limit); the second line is null when the
 * text fits one line and ends in "…" when it does not fit two.
 */
private fun String.wrapTwoLines(maxCharsPerLine: Int): Pair<String, String?> {
    val text = trim()
    if (text.length <= maxCharsPerLine) return text to null
    // lastIndexOf searches back from index maxCharsPerLine; a space at 0, or no space, forces a
    // hard break. Example with limit 25: a 40-character text whose last fitting space is at index
    // 20 splits into 20 characters and 19 after trimming.
    val breakAt = text.lastIndexOf(' ', maxCharsPerLine).takeIf { it > 0 } ?: maxCharsPerLine
    val rest = text.substring(breakAt).trim()
    // A rest that is too long keeps maxCharsPerLine - 1 characters plus the ellipsis, so 24 + 1 =
    // 25 at limit 25.
    val second = if (rest.length <= maxCharsPerLine) rest else rest.take(maxCharsPerLine - 1).trimEnd() + "…"
    return text.substring(0, breakAt).trimEnd() to second
}

/**
 * Gives a result in [0, modulus) for a positive modulus, even when value is negative: -720 with
 * 2880 gives 2160.
 */
private fun positiveModulo(value: Float, modulus: Float): Float = ((value % modulus) + modulus) % modulus
