/*
 * A closed set of singleton screen identifiers, so a when over Screen can cover every case without
 * else.
 */
package top.jalnenia.starcircle.screens

sealed class Screen {
    object Home : Screen()
    object Splash : Screen()
    object Converter : Screen()
    object Calendar : Screen()
    object Events : Screen()
    object Settings : Screen()
    object About : Screen()
    object LiveWallpaper : Screen()
}
