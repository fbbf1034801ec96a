// The Java piece SmzhWallpaperSettingsActivityKt keeps the label(...) overloads, so this file's
// facade class takes another name.
@file:JvmName("SmzhWallpaperSettingsActivityUi")

package top.jalnenia.starcircle.wallpaper

import android.app.Activity
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.graphics.toArgb
import top.jalnenia.starcircle.billing.WallpaperBillingManager
import top.jalnenia.starcircle.billing.WallpaperEntitlementResult
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.Names
import top.jalnenia.starcircle.i18n.WallpaperStringNames
import top.jalnenia.starcircle.theme.AndroidThemeSettingsStore
import top.jalnenia.starcircle.theme.AppPalettes
import top.jalnenia.starcircle.theme.AppThemeMode
import top.jalnenia.starcircle.theme.ThemeSettings
import top.jalnenia.starcircle.wallpaper.SmzhWallpaperSettingsActivityKt.label

/**
 * Activity that builds its whole settings screen in code from the in-memory settings and rebuilds
 * it after most changes. Each control's listener calls save, which normalizes and persists the
 * value. When the layout or grid preview depends on that value, the listener then calls rebuild,
 * which replaces the content view and keeps the scroll position. A second screen, swapped in with
 * setContentView, previews the backgrounds without installing the wallpaper.
 */
class SmzhWallpaperSettingsActivity : Activity() {
    /**
     * Assigned in onCreate before the first content view is built. Every view factory below reads
     * it, so building any view earlier would throw for an uninitialized lateinit property.
     */
    private lateinit var uiColors: WallpaperSettingsUiColors
    /**
     * Assigned in onCreate, like uiColors, and read by translate, translateFormat and every label
     * call. It is not reloaded later, so a language change takes effect only when the activity is
     * created again.
     */
    private lateinit var language: AppLanguage
    /**
     * The default instance is replaced by the stored settings in onCreate. After that, only save
     * assigns it, so it always holds the value returned by normalize.
     */
    private var settings: SmzhWallpaperSettings = SmzhWallpaperSettings()
    /**
     * True only while the preview screen is shown. onBackPressed reads it to return to the
     * settings screen instead of finishing.
     */
    private var showingBackgroundPreview = false
    /**
     * Passed unchanged to the renderer override on every preview draw. No control on either screen
     * changes it.
     */
    private var previewMonth = 9
    /**
     * Chosen with the preview radio group. It starts at Morning, one of that group's four options,
     * which the group's first lookup requires.
     */
    private var previewPhase = WallpaperBackgroundMode.Morning
    /**
     * Launcher scroll simulated by the preview, as a percentage from 0 to 100. The default of 50
     * becomes a progress of 0.5f in onDraw.
     */
    private var previewOffsetPercent = 50
    /**
     * Scroll offset restored by each newly built settings screen. It is updated only in rebuild.
     */
    private var settingsScrollY = 0
    /**
     * Only the settings ScrollView is stored here, never the preview's. Leaving the preview
     * through rebuild therefore reads the scroll position the settings screen had when the preview
     * opened.
     */
    private var activeScrollView: ScrollView? = null

    /**
     * Adds the sections top to bottom from the current settings. Conditional controls exist only
     * while their toggle is on, so those toggles must rebuild for controls to appear or vanish.
     */
    private fun createContentView(): ScrollView {
        val contentLayout =
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(uiColors.background)
                setPadding(32, 32, 32, 32)
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
            }
        // Reset here because this builder is also the way back from the preview screen.
        showingBackgroundPreview = false
        contentLayout.addView(title(translate(WallpaperStringNames.liveWallpaperSmzhTitle)))
        contentLayout.addView(description(translate(WallpaperStringNames.settingsDescription)))
        contentLayout.addView(divider(), linearParams(topPx = 12))

        contentLayout.addView(sectionTitle(translate(WallpaperStringNames.clockSection)))
        contentLayout.addView(gridPreview(), linearParams(topPx = 12))
        // Changing the width also clamps gridColumn to MIN_COLUMN..GRID_COLUMNS minus the new
        // width, so the clock stays inside the grid. For example, with 6 columns, column 4 and a
        // new width of 3, the column becomes 3.
        contentLayout.addView(
            seekBarRow(
                translate(WallpaperStringNames.clockGridWidth),
                value = settings.gridColumnSpan,
                minValue = SmzhWallpaperSettingsStore.MIN_COLUMN_SPAN,
                maxValue = SmzhWallpaperSettingsStore.MAX_COLUMN_SPAN,
                formatValue = { value -> translateFormat(WallpaperStringNames.valueOf, value, SmzhWallpaperSettingsStore.MAX_COLUMN_SPAN) },
            ) { value ->
                save(settings.copy(gridColumn = settings.gridColumn.coerceIn(SmzhWallpaperSettingsStore.MIN_COLUMN, SmzhWallpaperSettingsStore.GRID_COLUMNS - value), gridColumnSpan = value))
                rebuild()
            },
        )
        // The upper bound is computed from the current width. It stays right only because a width
        // change rebuilds the screen and recreates this bar with the new bound.
        contentLayout.addView(
            seekBarRow(
                translate(WallpaperStringNames.positionFromLeft),
                value = settings.gridColumn,
                minValue = SmzhWallpaperSettingsStore.MIN_COLUMN,
                maxValue = SmzhWallpaperSettingsStore.GRID_COLUMNS - settings.gridColumnSpan,
                formatValue = { value -> value.toString() },
            ) { value ->
                save(settings.copy(gridColumn = value))
                rebuild()
            },
        )
        // The format string receives both the current value and the fixed upper bound of 8.
        contentLayout.addView(
            seekBarRow(
                translate(WallpaperStringNames.offsetFromTop),
                value = settings.gridRow,
                minValue = 0,
                maxValue = 8,
                formatValue = { value -> translateFormat(WallpaperStringNames.valueOf, value, 8) },
            ) { value ->
                save(settings.copy(gridRow = value))
                rebuild()
            },
        )
        // Date, weekday and extra-line controls. Their changes alter the clock height drawn in the
        // grid preview.
        contentLayout.addView(clockOptions())
        // Checked maps to WithBackground and unchecked to Fixed. No other value of the mode can be
        // chosen here.
        contentLayout.addView(
            blockToggle(
                translate(WallpaperStringNames.moveObjectsWithBackground),
                settings.objectScrollMode == WallpaperObjectScrollMode.WithBackground,
            ) { checked ->
                save(
                    settings.copy(
                        objectScrollMode =
                            if (checked) {
                                WallpaperObjectScrollMode.WithBackground
                            } else {
                                WallpaperObjectScrollMode.Fixed
                            },
                    ),
                )
                rebuild()
            },
        )
        contentLayout.addView(
            description(translate(WallpaperStringNames.moveObjectsDescription)),
        )
        contentLayout.addView(divider(), linearParams(topPx = 12))

        contentLayout.addView(sectionTitle(translate(WallpaperStringNames.infoBlockSection)))
        contentLayout.addView(
            blockToggle(translate(WallpaperStringNames.showInfoBlock), settings.showInfoBlock) { checked ->
                save(settings.copy(showInfoBlock = checked))
                rebuild()
            },
        )
        // The position bars and item checkboxes exist only while the info block is shown. The
        // toggle above rebuilds the screen to add or remove them.
        if (settings.showInfoBlock) {
            contentLayout.addView(
                seekBarRow(
                    translate(WallpaperStringNames.infoPositionFromLeft),
                    value = settings.infoColumn,
                    minValue = 0,
                    maxValue = 3,
                ) { value ->
                    save(settings.copy(infoColumn = value))
                    rebuild()
                },
            )
            contentLayout.addView(
                seekBarRow(
                    translate(WallpaperStringNames.infoOffsetFromTop),
                    value = settings.infoRow,
                    minValue = 0,
                    maxValue = 7,
                ) { value ->
                    save(settings.copy(infoRow = value))
                    rebuild()
                },
            )
            contentLayout.addView(
                description(translateFormat(WallpaperStringNames.maxInfoItemsDescription, SmzhWallpaperSettingsStore.MAX_INFO_ITEMS)),
            )
            contentLayout.addView(infoItemsGroup())
        }
        contentLayout.addView(divider(), linearParams(topPx = 12))

        contentLayout.addView(sectionTitle(translate(WallpaperStringNames.eventsBlockSection)))
        contentLayout.addView(
            blockToggle(translate(WallpaperStringNames.showEventsBlock), settings.showEventsBlock) { checked ->
                save(settings.copy(showEventsBlock = checked))
                rebuild()
            },
        )
        // Same pattern as the info block: these bars exist only while the events block is shown.
        if (settings.showEventsBlock) {
            contentLayout.addView(
                seekBarRow(
                    translate(WallpaperStringNames.eventsPositionFromLeft),
                    value = settings.eventsColumn,
                    minValue = 0,
                    maxValue = 3,
                ) { value ->
                    save(settings.copy(eventsColumn = value))
                    rebuild()
                },
            )
            contentLayout.addView(
                seekBarRow(
                    translate(WallpaperStringNames.eventsOffsetFromTop),
                    value = settings.eventsRow,
                    minValue = 0,
                    maxValue = 7,
                ) { value ->
                    save(settings.copy(eventsRow = value))
                    rebuild()
                },
            )
        }
        contentLayout.addView(divider(), linearParams(topPx = 12))

        contentLayout.addView(sectionTitle(translate(WallpaperStringNames.backgroundSection)))
        // Decides whether the scroll toggle, parallax bar and preview button further down are
        // built, which is why it rebuilds.
        contentLayout.addView(
            blockToggle(
                translate(WallpaperStringNames.showImageBackgrounds),
                settings.useImageBackground,
            ) { checked ->
                save(settings.copy(useImageBackground = checked))
                rebuild()
            },
        )
        contentLayout.addView(
            divider(),
            linearParams(topPx = 18),
        )
        contentLayout.addView(backgroundModeGroup())
        contentLayout.addView(
            divider(),
            linearParams(topPx = 18),
        )
        // Everything in this branch applies only to image backgrounds, so gradient mode hides it.
        if (settings.useImageBackground) {
            contentLayout.addView(
                blockToggle(
                    translate(WallpaperStringNames.scrollBackgroundWithLauncher),
                    settings.backgroundScrollEnabled,
                ) { checked ->
                    save(settings.copy(backgroundScrollEnabled = checked))
                    rebuild()
                },
            )
            contentLayout.addView(
                description(translate(WallpaperStringNames.staticBackgroundDescription)),
            )
            // Saves without rebuilding, since no other view on this screen is built from the
            // strength. The bar's own label already shows the new percentage.
            contentLayout.addView(
                seekBarRow(
                    translate(WallpaperStringNames.parallaxStrength),
                    value = settings.backgroundScrollStrength,
                    minValue = SmzhWallpaperSettingsStore.MIN_BACKGROUND_SCROLL_STRENGTH,
                    maxValue = SmzhWallpaperSettingsStore.MAX_BACKGROUND_SCROLL_STRENGTH,
                    formatValue = { value -> "$value%" },
                ) { value ->
                    save(settings.copy(backgroundScrollStrength = value))
                },
            )
            contentLayout.addView(
                divider(),
                linearParams(18),
            )
            // Swaps in the preview screen directly rather than through rebuild. settingsScrollY is
            // therefore not updated, and activeScrollView still holds the settings view for the
            // return trip.
            contentLayout.addView(
                actionButton(translate(WallpaperStringNames.previewBackgroundsWithoutInstall)) {
                    setContentView(createPreviewContentView())
                },
                linearParams(12),
            )
        }
        contentLayout.addView(
            divider(),
            linearParams(18),
        )
        // Runs the entitlement check first rather than opening the system preview directly.
        contentLayout.addView(
            actionButton(translate(WallpaperStringNames.openWallpaperPreview)) {
                requestWallpaperPreview()
            },
            linearParams(8),
        )
        // Finishing may also report RESULT_FINISH_PARENT to the caller, depending on the launching
        // intent.
        contentLayout.addView(actionButton(translate(WallpaperStringNames.done)) { finishSettingsScreen() }, linearParams(8))
        // The scroll is posted because the new ScrollView has no laid-out child yet. An immediate
        // scrollTo would be clamped to 0 and lose the restored position.
        return ScrollView(this).apply {
            addView(contentLayout)
            activeScrollView = this
            post {
                scrollTo(0, settingsScrollY)
            }
        }
    }

    /**
     * Builds the background preview screen. Its custom view draws through the wallpaper renderer
     * with the current settings, the chosen phase and the simulated scroll, and each control calls
     * invalidate to force a fresh draw.
     */
    private fun createPreviewContentView(): ScrollView {
        showingBackgroundPreview = true
        // One renderer serves the whole preview screen and is reused by every onDraw.
        val renderer = SmzhWallpaperRenderer(this)
        val preview =
            object : View(this) {
                override fun onDraw(canvas: Canvas) {
                    super.onDraw(canvas)
                    // Skips drawing before the view has been measured, while width or height is
                    // still 0.
                    if (width > 0 && height > 0) {
                        // useImageBackground is forced on so backgrounds show even when the
                        // setting is off. Scroll progress is null when background scroll is
                        // disabled and otherwise percent divided by 100, e.g. 50 gives 0.5f.
                        renderer.draw(
                            canvas = canvas,
                            width = width,
                            height = height,
                            settings = settings.copy(useImageBackground = true),
                            override = SmzhWallpaperPreviewOverride(previewMonth, previewPhase),
                            objectScrollProgress = if (settings.backgroundScrollEnabled) previewOffsetPercent / 100f else null,
                        )
                    }
                }
            }
        return ScrollView(this).apply {
            addView(
                LinearLayout(this@SmzhWallpaperSettingsActivity).apply {
                    orientation = LinearLayout.VERTICAL
                    setBackgroundColor(uiColors.background)
                    setPadding(32, 32, 32, 32)
                    addView(title(translate(WallpaperStringNames.backgroundsPreviewTitle)))
                    addView(description(translate(WallpaperStringNames.backgroundsPreviewDescription)))
                    addView(
                        preview,
                        linearParams(topPx = 12).apply {
                            // The height follows the screen width to give a tall, portrait-shaped
                            // view. For example, 1080 px wide gives 1782 px tall.
                            height = (resources.displayMetrics.widthPixels * 1.65f).toInt()
                        },
                    )
                    // notifyOnDrag makes the preview redraw at every drag step instead of only on
                    // release. The value is kept in previewOffsetPercent only and is never saved.
                    addView(
                        seekBarRow(
                            translate(WallpaperStringNames.launcherScroll),
                            value = previewOffsetPercent,
                            minValue = 0,
                            maxValue = 100,
                            formatValue = { value -> "$value%" },
                            notifyOnDrag = true,
                        ) { value ->
                            previewOffsetPercent = value
                            preview.invalidate()
                        },
                    )
                    addView(sectionTitle(translate(AppStringNames.timeOfDay)))
                    addView(previewPhaseGroup(preview))
                    // rebuild brings back the settings screen and resets showingBackgroundPreview
                    // to false.
                    addView(
                        actionButton(translate(WallpaperStringNames.backToSettings)) { rebuild() },
                        linearParams(topPx = 20),
                    )
                    addView(
                        actionButton(translate(WallpaperStringNames.openSystemWallpaperPreview)) {
                            requestWallpaperPreview()
                        },
                        linearParams(8),
                    )
                },
            )
        }
    }

    /**
     * Radio group for the preview phase, with one button per listed mode in the order Evening,
     * Night, Morning, Day.
     */
    private fun previewPhaseGroup(preview: View): RadioGroup {
        val options =
            listOf(
                WallpaperBackgroundMode.Evening,
                WallpaperBackgroundMode.Night,
                WallpaperBackgroundMode.Morning,
                WallpaperBackgroundMode.Day
            )
        return RadioGroup(this).apply {
            orientation = RadioGroup.VERTICAL
            // associateBy keys each mode by a freshly generated view id while adding that mode's
            // button. This builds the id-to-mode map the listener reads.
            val idsToModes =
                options.associateBy { mode ->
                    View.generateViewId().also { id ->
                        val button =
                            RadioButton(this@SmzhWallpaperSettingsActivity).apply {
                                this.id = id
                                text = label(mode, language)
                                setTextColor(uiColors.onBackground)
                                buttonTintList = ColorStateList.valueOf(uiColors.primary)
                            }
                        addView(button)
                    }
                }
            // The initial check happens before the listener is attached, so building the group
            // triggers no redraw. first would throw if previewPhase were not one of the four
            // options, but the field starts at Morning and is set only from this map.
            idsToModes.entries.first { (_, mode) -> mode == previewPhase }.key.let(::check)
            // Looks up the mode for the checked id. An id not in the map changes nothing.
            setOnCheckedChangeListener { _, checkedId ->
                idsToModes[checkedId]?.let { mode ->
                    previewPhase = mode
                    preview.invalidate()
                }
            }
        }
    }

    /**
     * Both checkboxes rebuild after saving because clockHeight counts these options, so the
     * clock's rows in the grid preview change.
     */
    private fun clockOptions(): LinearLayout =
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                CheckBox(this@SmzhWallpaperSettingsActivity).apply {
                    text = translate(WallpaperStringNames.showDate)
                    setTextColor(uiColors.onBackground)
                    buttonTintList = ColorStateList.valueOf(uiColors.primary)
                    isChecked = settings.showDate
                    setOnCheckedChangeListener { _, checked ->
                        save(settings.copy(showDate = checked))
                        rebuild()
                    }
                },
            )
            addView(
                CheckBox(this@SmzhWallpaperSettingsActivity).apply {
                    text = translate(WallpaperStringNames.showWeekday)
                    setTextColor(uiColors.onBackground)
                    buttonTintList = ColorStateList.valueOf(uiColors.primary)
                    isChecked = settings.showWeekday
                    setOnCheckedChangeListener { _, checked ->
                        save(settings.copy(showWeekday = checked))
                        rebuild()
                    }
                },
            )
            addView(clockExtraLineSelector(), linearParams(topPx = 8))
        }

    /**
     * One checkbox per WallpaperInfoItem entry. Changes save without rebuilding because no other
     * view on this screen reads the item set.
     */
    private fun infoItemsGroup(): LinearLayout =
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            WallpaperInfoItem.entries.forEach { item ->
                addView(
                    CheckBox(this@SmzhWallpaperSettingsActivity).apply {
                        text = label(item, language)
                        setTextColor(uiColors.onBackground)
                        buttonTintList = ColorStateList.valueOf(uiColors.primary)
                        isChecked = settings.infoItems.contains(item)
                        // Works on a mutable copy of the saved set, so settings changes only
                        // through save.
                        setOnCheckedChangeListener { button, checked ->
                            val next =
                                settings.infoItems.toMutableSet().apply {
                                    if (checked) {
                                        // At most four info items can be shown at once
                                        if (size >= SmzhWallpaperSettingsStore.MAX_INFO_ITEMS) {
                                            // Unchecking here fires this same listener again with
                                            // checked false. That inner call removes an item that
                                            // is not in the set and saves the set unchanged, and
                                            // the outer call then returns without saving.
                                            button.isChecked = false
                                            return@setOnCheckedChangeListener
                                        }
                                        add(item)
                                    } else {
                                        remove(item)
                                    }
                                }
                            save(settings.copy(infoItems = next))
                        }
                    },
                )
            }
        }

    /**
     * Drop-down for the clock's extra line, listing every WallpaperClockExtraLine entry in
     * declaration order.
     */
    private fun clockExtraLineSelector(): LinearLayout {
        val values = WallpaperClockExtraLine.entries
        // Falls back to the first entry when the stored value is not found in the list.
        val initialPosition = values.indexOf(settings.clockExtraLine).takeIf { position -> position >= 0 } ?: 0
        // Captured by the listener below and compared on each selection callback.
        var previousPosition = initialPosition
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                TextView(this@SmzhWallpaperSettingsActivity).apply {
                    text = translate(WallpaperStringNames.clockExtraLine)
                    textSize = 16f
                    setTextColor(uiColors.onBackground)
                },
                linearParams(topPx = 0),
            )
            val spinner =
                Spinner(this@SmzhWallpaperSettingsActivity).apply {
                    adapter =
                        object : ArrayAdapter<String>(
                            this@SmzhWallpaperSettingsActivity,
                            android.R.layout.simple_spinner_item,
                            values.map { value -> label(value, language) },
                        ) {
                            init {
                                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            }

                            override fun getDropDownView(
                                position: Int,
                                convertView: View?,
                                parent: ViewGroup,
                            ): View =
                                super.getDropDownView(position, convertView, parent).let { view ->
                                    applySpinnerTextStyle(view as TextView, dropdown = true)
                                }

                            override fun getView(
                                position: Int,
                                convertView: View?,
                                parent: ViewGroup,
                            ): View =
                                super.getView(position, convertView, parent).let { view ->
                                    applySpinnerTextStyle(view as TextView, dropdown = false)
                                }
                        }
                    // Selects the stored entry before the listener is attached.
                    setSelection(initialPosition)
                    background = spinnerBackground()
                    setPopupBackgroundDrawable(ColorDrawable(uiColors.background))
                    dropDownVerticalOffset = dp(4)
                    minimumHeight = dp(48)
                    onItemSelectedListener =
                        object : android.widget.AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: android.widget.AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long,
                            ) {
                                // A Spinner reports its current selection once after layout even
                                // without user input. This guard skips that report and any
                                // reselection of the same entry, which would otherwise save and
                                // rebuild the screen again.
                                if (position == previousPosition) return
                                previousPosition = position
                                // Rebuilds because clockHeight depends on whether the extra line
                                // is None.
                                save(settings.copy(clockExtraLine = values[position]))
                                rebuild()
                            }

                            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) = Unit
                        }
                }
            addView(spinner, linearParams(topPx = 6))
            addView(divider(), linearParams(topPx = 18))
        }
    }

    /**
     * Radio group over every WallpaperBackgroundMode entry. A choice is saved without rebuilding,
     * since the checked button already shows it.
     */
    private fun backgroundModeGroup(): RadioGroup =
        RadioGroup(this).apply {
            orientation = RadioGroup.VERTICAL
            val idsToModes =
                WallpaperBackgroundMode.entries.associateBy { mode ->
                    View.generateViewId().also { id ->
                        val button =
                            RadioButton(this@SmzhWallpaperSettingsActivity).apply {
                                this.id = id
                                text = label(mode, language)
                                setTextColor(uiColors.onBackground)
                                buttonTintList = ColorStateList.valueOf(uiColors.primary)
                            }
                        addView(button)
                    }
                }
            // first cannot fail here, because the map holds every enum entry. Checking before the
            // listener is attached means building the group saves nothing.
            idsToModes.entries.first { (_, mode) -> mode == settings.backgroundMode }.key.let(::check)
            setOnCheckedChangeListener { _, checkedId ->
                idsToModes[checkedId]?.let { mode -> save(settings.copy(backgroundMode = mode)) }
            }
        }

    /**
     * Shared checkbox factory. onChanged receives every checked-state change, including ones set
     * in code after construction.
     */
    private fun blockToggle(
        label: String,
        checked: Boolean,
        onChanged: (Boolean) -> Unit,
    ): CheckBox =
        CheckBox(this).apply {
            text = label
            setTextColor(uiColors.onBackground)
            buttonTintList = ColorStateList.valueOf(uiColors.primary)
            isChecked = checked
            setOnCheckedChangeListener { _, value -> onChanged(value) }
        }

    /**
     * A SeekBar only runs from 0 to max, so the range is shifted by minValue: progress is value
     * minus minValue, and the reported value is minValue plus progress. For example, min 1, max 6
     * and value 4 give max 5 and progress 3.
     */
    private fun seekBarRow(
        label: String,
        value: Int,
        minValue: Int,
        maxValue: Int,
        formatValue: (Int) -> String = { value -> value.toString() },
        notifyOnDrag: Boolean = false,
        onChanged: (Int) -> Unit,
    ): LinearLayout {
        // If maxValue is below minValue, the range collapses to minValue instead of giving the
        // SeekBar a negative max. An out-of-range value is clamped, e.g. min 0, max 3 and value 5
        // show 3.
        val safeMax = maxOf(maxValue, minValue)
        val safeValue = value.coerceIn(minValue, safeMax)
        val valueText =
            TextView(this).apply {
                text = "$label: ${formatValue(safeValue)}"
                textSize = 16f
                setTextColor(uiColors.onBackground)
            }
        val seekBar =
            SeekBar(this).apply {
                progressTintList = ColorStateList.valueOf(uiColors.primary)
                thumbTintList = ColorStateList.valueOf(uiColors.primary)
                max = safeMax - minValue
                progress = safeValue - minValue
                setOnSeekBarChangeListener(
                    object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar?,
                            progress: Int,
                            fromUser: Boolean,
                        ) {
                            // The label updates on every step. onChanged runs here only for user
                            // drags, and only when notifyOnDrag is set.
                            val currentValue = minValue + progress
                            valueText.text = "$label: ${formatValue(currentValue)}"
                            if (fromUser && notifyOnDrag) {
                                onChanged(currentValue)
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                        // Without notifyOnDrag, the value is reported once on release, and a
                        // change made in code is never reported. The elvis binds looser than the
                        // minus, so a null seekBar reports the initial safeValue.
                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            if (!notifyOnDrag) {
                                onChanged(minValue + (seekBar?.progress ?: safeValue - minValue))
                            }
                        }
                    },
                )
            }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(valueText, linearParams(topPx = 0))
            addView(seekBar, linearParams(topPx = 6))
        }
    }

    /**
     * Monospace keeps the grid's characters in aligned columns.
     */
    private fun gridPreview(): TextView {
        return TextView(this).apply {
            text = buildGridPreview(settings)
            textSize = 16f
            setTextColor(uiColors.onSurfaceVariant)
            typeface = Typeface.MONOSPACE
            gravity = Gravity.CENTER
            setPadding(0, 8, 0, 8)
        }
    }

    /**
     * Marks the normalized copy so the preview matches what is stored. The clock is marked first
     * and the info and events blocks after it, so overlapping cells show the later block's letter.
     */
    private fun buildGridPreview(settings: SmzhWallpaperSettings): String {
        val normalized = SmzhWallpaperSettingsStore.normalize(settings)
        // 9 rows by 6 columns; each block is drawn with its own marker letter
        val cells = Array(SmzhWallpaperSettingsStore.GRID_ROWS) { CharArray(SmzhWallpaperSettingsStore.GRID_COLUMNS) { '·' } }
        mark(cells, normalized.gridColumn, normalized.gridRow, normalized.gridColumnSpan, clockHeight(normalized), 'Ч')
        if (normalized.showInfoBlock) {
            mark(cells, normalized.infoColumn, normalized.infoRow, SmzhWallpaperSettingsStore.SMALL_BLOCK_WIDTH, SmzhWallpaperSettingsStore.SMALL_BLOCK_HEIGHT, 'П')
        }
        if (normalized.showEventsBlock) {
            mark(cells, normalized.eventsColumn, normalized.eventsRow, SmzhWallpaperSettingsStore.SMALL_BLOCK_WIDTH, SmzhWallpaperSettingsStore.SMALL_BLOCK_HEIGHT, 'С')
        }
        // trimEnd drops the line break added after the last row.
        return buildString {
            appendLine(translate(WallpaperStringNames.gridPreviewLegend))
            cells.forEach { row -> appendLine(row.joinToString(" ")) }
        }.trimEnd()
    }

    /**
     * Counts the enabled clock lines and clamps the count to 1..2. None enabled gives 1, date and
     * weekday give 2, and all three still give 2.
     */
    private fun clockHeight(settings: SmzhWallpaperSettings): Int =
        listOf(
            settings.showDate,
            settings.showWeekday,
            settings.clockExtraLine != WallpaperClockExtraLine.None,
        ).count { it }.coerceAtLeast(1).coerceAtMost(2)

    /**
     * Fills a rectangle of cells with the marker, cutting the end at the grid size so a block
     * reaching past the right or bottom edge is clipped. For example, column 4 with width 3 in 6
     * columns fills columns 4 and 5.
     */
    private fun mark(
        cells: Array<CharArray>,
        column: Int,
        row: Int,
        width: Int,
        height: Int,
        marker: Char,
    ) {
        for (y in row until (row + height).coerceAtMost(SmzhWallpaperSettingsStore.GRID_ROWS)) {
            for (x in column until (column + width).coerceAtMost(SmzhWallpaperSettingsStore.GRID_COLUMNS)) {
                cells[y][x] = marker
            }
        }
    }

    /**
     * This and the other text factories below use raw pixel padding, while the spinner sizes go
     * through dp.
     */
    private fun sectionTitle(text: String): TextView =
        TextView(this).apply {
            this.text = text
            textSize = 18f
            setTextColor(uiColors.primary)
            setPadding(0, 24, 0, 8)
        }

    private fun description(text: String): TextView =
        TextView(this).apply {
            this.text = text
            textSize = 14f
            setTextColor(uiColors.onSurfaceVariant)
            setPadding(0, 12, 0, 18)
        }

    private fun actionButton(
        text: String,
        action: () -> Unit,
    ): Button =
        Button(this).apply {
            this.text = text
            setTextColor(uiColors.onPrimary)
            backgroundTintList = ColorStateList.valueOf(uiColors.primary)
            setOnClickListener { action() }
        }

    private fun spinnerBackground(): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(8).toFloat()
            setColor(uiColors.background)
            setStroke(dp(1), uiColors.divider)
        }

    /**
     * The closed view shows a down-arrow drawable on the right, and its 42dp right padding leaves
     * room for it. Dropdown rows clear any compound drawable and its tint so no arrow appears in
     * the list.
     */
    private fun applySpinnerTextStyle(view: TextView, dropdown: Boolean): TextView {
        view.setTextColor(uiColors.onBackground)
        view.textSize = 16f
        view.gravity = Gravity.CENTER_VERTICAL
        view.minHeight = dp(if (dropdown) 48 else 44)
        view.setPadding(
            dp(12),
            dp(10),
            if (dropdown) dp(12) else dp(42),
            dp(10),
        )
        view.setBackgroundColor(if (dropdown) uiColors.background else Color.TRANSPARENT)
        if (dropdown) {
            view.compoundDrawableTintList = null
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0)
            view.compoundDrawableTintList = ColorStateList.valueOf(uiColors.onBackground)
            view.compoundDrawablePadding = dp(8)
        }
        return view
    }

    private fun title(text: String): TextView =
        TextView(this).apply {
            this.text = text
            textSize = 22f
            setTextColor(uiColors.onBackground)
            gravity = Gravity.CENTER
        }

    private fun divider(): View =
        View(this).apply {
            setBackgroundColor(uiColors.divider)
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1,
                )
        }

    /**
     * Full-width, wrap-content parameters with a top margin in raw pixels.
     */
    private fun linearParams(topPx: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply { setMargins(0, topPx, 0, 0) }

    /**
     * Rounds to the nearest pixel and never returns less than 1. At density 2.75, dp(4) is 11.5
     * truncated to 11, and dp(0) becomes 1.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt().coerceAtLeast(1)

    /**
     * Records the current scroll before replacing the view, so the newly built screen's posted
     * scrollTo restores it. With no scroll view yet, the earlier value is kept.
     */
    private fun rebuild() {
        settingsScrollY = activeScrollView?.scrollY ?: settingsScrollY
        setContentView(createContentView())
    }

    /**
     * Opens the preview at once in gradient mode or when the entitlement is already known.
     * Otherwise it asks billing for a fresh status first.
     */
    private fun requestWallpaperPreview() {
        // Image backgrounds need the purchase: without it the purchase is offered before the
        // system preview, which then shows the gradient.
        if (!settings.useImageBackground || WallpaperBillingManager.hasBackgroundEntitlement(this)) {
            openWallpaperPreview()
            return
        }
        // The callback decides between three outcomes. An entitlement shows a toast and opens the
        // preview; no entitlement offers the purchase. Unavailable billing shows a dialog with the
        // given or a fallback message, whose only button still opens the preview.
        WallpaperBillingManager.refreshEntitlementStatus(this) { result ->
            when (result) {
                is WallpaperEntitlementResult.Available ->
                    if (result.hasEntitlement) {
                        showBillingMessage(translate(WallpaperStringNames.backgroundsPurchased))
                        openWallpaperPreview()
                    } else {
                        offerBackgroundPurchase()
                    }
                is WallpaperEntitlementResult.BillingUnavailable ->
                    paidBackgroundsDialog(result.message ?: translate(WallpaperStringNames.googlePlayServicesUnavailable))
                        .setPositiveButton(translate(WallpaperStringNames.understood)) { _, _ -> openWallpaperPreview() }
                        .show()
            }
        }
    }

    /**
     * The positive label includes the price when one is returned and falls back to a plain label
     * otherwise. The negative button opens the preview without buying, and purchase outcome
     * messages go to showBillingMessage.
     */
    private fun offerBackgroundPurchase() {
        WallpaperBillingManager.queryBackgroundProduct(this) { product, _ ->
            val price = WallpaperBillingManager.backgroundProductPrice(product)
            paidBackgroundsDialog(translate(WallpaperStringNames.paidBackgroundsMessage))
                .setPositiveButton(
                    price?.let { translateFormat(WallpaperStringNames.buyBackgroundsWithPrice, it) }
                        ?: translate(WallpaperStringNames.buyBackgrounds),
                ) { _, _ -> WallpaperBillingManager.launchBackgroundPurchase(this, ::showBillingMessage) }
                .setNegativeButton(translate(WallpaperStringNames.understood)) { _, _ -> openWallpaperPreview() }
                .show()
        }
    }

    /**
     * Returns the builder unshown so each caller can add its own buttons before show.
     */
    private fun paidBackgroundsDialog(message: String): AlertDialog.Builder =
        AlertDialog.Builder(this)
            .setTitle(translate(WallpaperStringNames.paidBackgroundsTitle))
            .setMessage(message)

    /**
     * Posting through runOnUiThread lets billing callbacks call this from any thread. On the UI
     * thread, it runs at once.
     */
    private fun showBillingMessage(message: String) {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_LONG).show() }
    }

    /**
     * Every listener routes its change through here, so the in-memory and stored settings are
     * always the same normalized value.
     */
    internal fun save(value: SmzhWallpaperSettings) {
        settings = SmzhWallpaperSettingsStore.normalize(value)
        SmzhWallpaperSettingsStore.save(this, settings)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back on the preview screen returns to the settings screen instead of leaving the
        // activity.
        if (showingBackgroundPreview) {
            rebuild()
        } else {
            finishSettingsScreen()
        }
    }

    /**
     * uiColors and language must be assigned before createContentView, which reads both lateinit
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiColors = wallpaperSettingsUiColors(this, AndroidThemeSettingsStore(this).load())
        language = AndroidLanguageSettingsStore.loadOrDefault(this)
        settings = SmzhWallpaperSettingsStore.load(this)
        setContentView(createContentView())
    }

    /**
     * With the extra set to true, RESULT_FINISH_PARENT is set before finishing so the caller
     * receives it. Otherwise, no result is set.
     */
    private fun finishSettingsScreen() {
        if (intent.getBooleanExtra(EXTRA_FINISH_PARENT_ON_BACK, false)) {
            setResult(RESULT_FINISH_PARENT)
        }
        finish()
    }

    /**
     * Picks the text for the current language from a Names entry.
     */
    private fun translate(names: Names): String = names.byLanguage(language)

    /**
     * Formats with String.format, which uses the default locale rather than the chosen app
     * language.
     */
    private fun translateFormat(
        names: Names,
        vararg args: Any,
    ): String = names.byLanguage(language).format(*args)

    /**
     * Asks the system to preview this wallpaper service directly. If starting that activity
     * throws, it falls back to the generic live wallpaper chooser.
     */
    private fun openWallpaperPreview() {
        val component = ComponentName(this, SmzhLiveWallpaperService::class.java)
        val previewIntent =
            Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
            }
        runCatching { startActivity(previewIntent) }.onFailure {
            openLiveWallpaperChooser()
        }
    }

    /**
     * If the chooser cannot be started either, opens the system Settings screen. That last start
     * is not wrapped in runCatching.
     */
    private fun openLiveWallpaperChooser() {
        val chooserIntent = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
        runCatching { startActivity(chooserIntent) }.onFailure {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    companion object {
        /**
         * Intent extra read by finishSettingsScreen. It defaults to false when absent.
         */
        const val EXTRA_FINISH_PARENT_ON_BACK = "top.jalnenia.starcircle.wallpaper.EXTRA_FINISH_PARENT_ON_BACK"
        /**
         * Result code set on finish when the extra above is true.
         */
        const val RESULT_FINISH_PARENT = 42
    }
}

/**
 * Resolves dark mode from the theme mode, then converts the chosen palette's scheme to ARGB ints.
 * The divider color is the outline at 35% alpha. The arguments are positional, so their order must
 * match the constructor's parameter order.
 */
internal fun wallpaperSettingsUiColors(activity: SmzhWallpaperSettingsActivity, settings: ThemeSettings): WallpaperSettingsUiColors {
    val dark =
        when (settings.mode) {
            AppThemeMode.Day -> false
            AppThemeMode.Night -> true
            // Night-mode bits of the configuration's uiMode set to "yes".
            AppThemeMode.System ->
                (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    val scheme = AppPalettes.paletteFor(settings.paletteId, dark).colorScheme
    return WallpaperSettingsUiColors(
        scheme.background.toArgb(),
        scheme.onBackground.toArgb(),
        scheme.onSurfaceVariant.toArgb(),
        scheme.primary.toArgb(),
        scheme.onPrimary.toArgb(),
        scheme.outline.copy(alpha = 0.35f).toArgb(),
    )
}
