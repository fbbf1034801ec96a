package top.jalnenia.starcircle.widgetconfig

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import top.jalnenia.starcircle.R
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.widget3.SmzhWidget3Provider

/**
 * Background, font and hands of one widget 3, opened by a tap on the clock. Save stores them and
 * redraws the widget; Cancel leaves everything as it was.
 */
class Widget3ConfigActivity : Activity() {
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private lateinit var backgroundSpinner: Spinner
    private lateinit var fontSpinner: Spinner
    private lateinit var arrowSpinner: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val language = AndroidLanguageSettingsStore.loadOrDefault(this)

        backgroundSpinner = choiceSpinner(
            Widget3SettingsStore.backgrounds, Widget3SettingsStore.loadBackground(this, appWidgetId)
        )
        fontSpinner = choiceSpinner(Widget3SettingsStore.fonts, Widget3SettingsStore.loadFont(this, appWidgetId))
        arrowSpinner = choiceSpinner(Widget3SettingsStore.arrows, Widget3SettingsStore.loadArrow(this, appWidgetId))

        val buttons = LinearLayout(this).apply {
            addView(Button(context).apply {
                text = WidgetConfigNames.save.byLanguage(language)
                setOnClickListener(WidgetClickListener(this@Widget3ConfigActivity, 0))
            })
            addView(Button(context).apply {
                text = WidgetConfigNames.cancel.byLanguage(language)
                setOnClickListener(WidgetClickListener(this@Widget3ConfigActivity, 1))
            })
        }

        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = WidgetConfigNames.background.byLanguage(language) })
            addView(backgroundSpinner)
            addView(TextView(context).apply { text = WidgetConfigNames.font.byLanguage(language) })
            addView(fontSpinner)
            addView(TextView(context).apply { text = WidgetConfigNames.hands.byLanguage(language) })
            addView(arrowSpinner)
            addView(buttons)
        })
    }

    /** A spinner over resource names, showing the saved one. */
    private fun choiceSpinner(names: List<String>, selected: String) = Spinner(this).apply {
        adapter = ArrayAdapter(context, R.layout.spinner_item, names).apply {
            setDropDownViewResource(R.layout.spinner_dropdown_item)
        }
        setBackgroundResource(R.drawable.spinner_background)
        setSelection(names.indexOf(selected).coerceAtLeast(0))
    }

    companion object {
        /** Save button (WidgetClickListener, kind 0). */
        @JvmStatic
        fun saveAndFinish(activity: Widget3ConfigActivity, view: View) {
            with(activity) {
                Widget3SettingsStore.save(
                    this,
                    appWidgetId,
                    backgroundSpinner.selectedItem as String,
                    fontSpinner.selectedItem as String,
                    arrowSpinner.selectedItem as String
                )
                val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                SmzhWidget3Provider.updateWidget3(this, AppWidgetManager.getInstance(this), appWidgetId, now)
                setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
                finish()
            }
        }

        /** Cancel button (WidgetClickListener, kind 1). */
        @JvmStatic
        fun cancelAndFinish(activity: Widget3ConfigActivity, view: View) {
            activity.setResult(RESULT_CANCELED)
            activity.finish()
        }
    }
}
