/*
 * Four plain integers; getChertog reads them as start and end month/day pairs.
 */
package top.jalnenia.starcircle.calendar

data class ChertogConfig(val fm: Int, val fd: Int, val tm: Int, val td: Int)
