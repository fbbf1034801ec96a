package top.jalnenia.starcircle.wallpaper

import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import top.jalnenia.starcircle.billing.WallpaperBillingManager

/**
 * The live wallpaper: each frame is drawn by SmzhWallpaperRenderer from the stored settings, and
 * the next one follows after cloudFrameDelayMs while the wallpaper is visible.
 */
class SmzhLiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = SmzhEngine()

    private inner class SmzhEngine : Engine() {
        private val renderer = SmzhWallpaperRenderer(this@SmzhLiveWallpaperService)
        private val handler = Handler(Looper.getMainLooper())
        private val drawRunnable = Runnable { drawFrame() }
        private var holder: SurfaceHolder? = null
        private var width = 0
        private var height = 0
        private var visible = false
        // Null until the launcher reports an offset, so the scene starts centred.
        private var scrollProgress: Float? = null

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            this.holder = holder
            this.width = width
            this.height = height
            drawFrame()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            this.holder = null
            handler.removeCallbacks(drawRunnable)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            if (visible) drawFrame() else handler.removeCallbacks(drawRunnable)
        }

        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int,
        ) {
            scrollProgress = xOffset
            drawFrame()
        }

        override fun onDestroy() {
            super.onDestroy()
            handler.removeCallbacks(drawRunnable)
        }

        private fun drawFrame() {
            handler.removeCallbacks(drawRunnable)
            val surface = holder ?: return
            if (!visible || width <= 0 || height <= 0) return
            val stored = SmzhWallpaperSettingsStore.load(this@SmzhLiveWallpaperService)
            // Image backgrounds are drawn only once paid for; otherwise the gradient.
            val settings =
                if (stored.useImageBackground &&
                    !WallpaperBillingManager.hasBackgroundEntitlement(this@SmzhLiveWallpaperService)
                ) {
                    stored.copy(useImageBackground = false)
                } else {
                    stored
                }
            surface.lockCanvas()?.let { canvas ->
                try {
                    renderer.draw(canvas, width, height, settings, objectScrollProgress = scrollProgress)
                } finally {
                    surface.unlockCanvasAndPost(canvas)
                }
            }
            handler.postDelayed(drawRunnable, renderer.cloudFrameDelayMs(width, height, settings))
        }
    }
}
