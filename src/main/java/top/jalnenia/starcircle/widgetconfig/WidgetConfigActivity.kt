package top.jalnenia.starcircle.widgetconfig

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.widget1.SmzhWidget1Provider
import top.jalnenia.starcircle.widget2.SmzhWidget2Provider

/**
 * Opacity of one widget 1 or widget 2, opened by a tap on the widget. Each change is saved and the
 * widget redrawn at once; the close button only leaves.
 */
class WidgetConfigActivity : Activity() {
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private var widgetType = WidgetType.Widget1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Both widgets open this screen; the provider that owns the id tells which one it is.
        val widget2Ids = AppWidgetManager.getInstance(this)
            .getAppWidgetIds(ComponentName(this, SmzhWidget2Provider::class.java))
        if (appWidgetId in widget2Ids) widgetType = WidgetType.Widget2
        val language = AndroidLanguageSettingsStore.loadOrDefault(this)

        val label = TextView(this)
        val seekBar = SeekBar(this).apply {
            max = 255
            progress = WidgetOpacityStore.imageAlpha(this@WidgetConfigActivity, widgetType, appWidgetId)
        }
        label.text = opacityText(language, seekBar.progress)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                WidgetOpacityStore.setImageAlpha(this@WidgetConfigActivity, widgetType, appWidgetId, progress)
                label.text = opacityText(language, progress)
                redrawWidget()
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        val closeButton = Button(this).apply {
            text = AppStringNames.close.byLanguage(language)
            setOnClickListener(WidgetClickListener(this@WidgetConfigActivity, 2))
        }

        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(label)
            addView(seekBar)
            addView(closeButton)
        })
    }

    private fun opacityText(language: AppLanguage, alpha: Int) =
        "${WidgetConfigNames.opacity.byLanguage(language)}: ${alpha * 100 / 255}%"

    private fun redrawWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        when (widgetType) {
            WidgetType.Widget2 -> SmzhWidget2Provider.updateWidget2(this, appWidgetManager, appWidgetId, now)
            else -> SmzhWidget1Provider.updateWidget1(this, appWidgetManager, appWidgetId, now)
        }
    }

    companion object {
        /** The close button's handler (WidgetClickListener, kind 2). */
        @JvmStatic
        fun closeOnClick(activity: WidgetConfigActivity, view: View) {
            activity.setResult(
                RESULT_OK,
                Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
            )
            activity.finish()
        }
    }
}
