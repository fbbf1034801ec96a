/*
 * Lists the palettes a user can choose, each with a stored key, a display title and a description;
 * fromKey turns a stored key back into an entry.
 */
package top.jalnenia.starcircle.theme

enum class AppPaletteId(
    val key: String,
    val title: String,
    val description: String,
) {
    Classic(
        key = "classic",
        title = "Золото и фиолет",
        description = "Текущая тема с золотым кругом и фиолетовыми сегментами.",
    ),

    SandLime(
        key = "sand_lime",
        title = "Песок и лайм",
        description = "Теплый песочный фон с живыми зелеными акцентами.",
    ),

    ClearDay(
        key = "clear_day",
        title = "Ясный день",
        description = "Светлая дневная тема с голубыми и желтыми оттенками.",
    ),

    EveningSky(
        key = "evening_sky",
        title = "Вечернее небо",
        description = "Мягкий вечерний фон и спокойные синие акценты.",
    );

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or an unknown key such as "Classic" falls
         * back to Classic.
         */
        fun fromKey(key: String?): AppPaletteId =
            entries.firstOrNull { it.key == key } ?: Classic
    }
}
