// TEMPORARY, wallpaper branch only: a do-nothing SmzhUpdateReceiver so that
// i18n/AndroidLanguageSettingsStore (which the wallpaper and billing code read the language from)
// compiles before the widgets issue brings the real SmzhUpdateReceiver.kt into the build. Delete
// this file when merging with that branch (the two classes would clash).
package top.jalnenia.starcircle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SmzhUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit
}
