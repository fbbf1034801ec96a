/*
 * Holds the application Context that App.onCreate assigns; reading it earlier throws.
 */
package top.jalnenia.starcircle

import android.content.Context

lateinit var appContext: Context
