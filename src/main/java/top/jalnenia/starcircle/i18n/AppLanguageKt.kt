/*
 * Builds Names in which omitted translations copy the Russian text, and provides a composition
 * local that defaults to RU.
 */
@file:JvmName("AppLanguageKt")

package top.jalnenia.starcircle.i18n

import androidx.compose.runtime.staticCompositionLocalOf

fun namesOf(
    ru: String,
    pl: String = ru,
    sk: String = ru,
    cs: String = ru,
): Names = Names(ru = ru, pl = pl, sk = sk, cs = cs)

val LocalAppLanguage = staticCompositionLocalOf { AppLanguage.default }
