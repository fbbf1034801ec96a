package top.jalnenia.starcircle

import android.content.ClipData
import android.content.Context

/**
 * Puts plain text on the Android clipboard through appContext (set in App.onCreate).
 */
object ClipboardManager {
    fun copyText(text: String) {
        // This object shares its name with the platform class, so the platform type is named in
        // full here.
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
