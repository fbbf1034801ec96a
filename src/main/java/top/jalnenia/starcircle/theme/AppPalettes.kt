/*
 * Builds the colour palettes for every AppPaletteId in a day and a night form. Callers go through
 * paletteFor, either with a ThemeSettings or with an explicit id and dark flag. The dark flag
 * selects nightPalette; otherwise dayPalette dispatches on the id to one of four builders. Night
 * palettes share one dark base and vary only two accent colours per id, while each day palette is
 * written out in full. Every call builds a new AppPalette, except getDayPalettes, which returns a
 * list built once when the object is first initialised.
 */
package top.jalnenia.starcircle.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import top.jalnenia.starcircle.models.circle1.RingColors

object AppPalettes {

    /**
     * Only AppThemeMode.Night counts as dark here, so System and Day both give the day palette
     * because this overload does not read the device setting. StarCircleTheme resolves System
     * itself and calls the two-argument overload instead.
     */
    fun paletteFor(settings: ThemeSettings): AppPalette =
        paletteFor(
            paletteId = settings.paletteId,
            isDark = settings.mode == AppThemeMode.Night,
        )

    fun paletteFor(paletteId: AppPaletteId, isDark: Boolean): AppPalette =
        if (isDark) nightPalette(paletteId) else dayPalette(paletteId)

    /**
     * Returns the same cached list and the same AppPalette instances on every call, unlike
     * dayPalette, which builds a new palette each time.
     */
    fun getDayPalettes(): List<AppPalette> = dayPalettes

    /**
     * The when is exhaustive over the enum and has no else. Adding an AppPaletteId therefore fails
     * to compile until it gets a builder here and a branch in both whens of nightPalette.
     */
    fun dayPalette(id: AppPaletteId): AppPalette =
        when (id) {
            AppPaletteId.Classic -> classicDay()
            AppPaletteId.SandLime -> sandLimeDay()
            AppPaletteId.ClearDay -> clearDay()
            AppPaletteId.EveningSky -> eveningSkyDay()
        }

    /**
     * Filled on first access to AppPalettes by mapping each entry through dayPalette. Because map
     * keeps entry order, index 0 is Classic and index 3 is EveningSky.
     */
    private val dayPalettes: List<AppPalette> =
        AppPaletteId.entries.map(::dayPalette)

    /**
     * All ids share the dark background, surface, outline, tertiary and on-colours below. Only
     * accent and secondaryAccent depend on the id, so the night form of a new id needs just two
     * colour entries.
     */
    private fun nightPalette(id: AppPaletteId): AppPalette {
        val accent = when (id) {
            AppPaletteId.Classic -> Color(0xFFD9B84F)
            AppPaletteId.SandLime -> Color(0xFFB5D96A)
            AppPaletteId.ClearDay -> Color(0xFF7BC9F2)
            AppPaletteId.EveningSky -> Color(0xFF9AA7FF)
        }

        val secondaryAccent = when (id) {
            AppPaletteId.Classic -> Color(0xFF9D8BE0)
            AppPaletteId.SandLime -> Color(0xFF7EA21D)
            AppPaletteId.ClearDay -> Color(0xFFF2C94C)
            AppPaletteId.EveningSky -> Color(0xFFC284C6)
        }

        // The containers reuse the accents at reduced opacity, 0.28 for primary and 0.24 for
        // secondary, so their tint follows the id with no extra entries. For example, EveningSky's
        // primaryContainer is its accent at alpha 0.28. Roles not passed here keep
        // darkColorScheme's defaults.
        val scheme = darkColorScheme(
            primary = accent,
            onPrimary = Color(0xFF1C1B1F),
            primaryContainer = accent.copy(alpha = 0.28f),
            onPrimaryContainer = Color(0xFFF3F4F6),
            secondary = secondaryAccent,
            onSecondary = Color(0xFF1C1B1F),
            secondaryContainer = secondaryAccent.copy(alpha = 0.24f),
            onSecondaryContainer = Color(0xFFF3F4F6),
            tertiary = Color(0xFF8EA2FF),
            tertiaryContainer = Color(0xFF2B3358),
            onTertiaryContainer = Color(0xFFE7EAFF),
            background = Color(0xFF111318),
            onBackground = Color(0xFFE5E7EB),
            surface = Color(0xFF181A20),
            onSurface = Color(0xFFE5E7EB),
            surfaceVariant = Color(0xFF2A2D36),
            onSurfaceVariant = Color(0xFFC7CAD4),
            outline = Color(0xFF8B95A3),
        )

        // AppPalette is built from positional arguments, so their order must match its
        // constructor. Here accent fills several slots and secondaryAccent fills two, while the
        // remaining fixed colours are the same for every night palette. The RingColors reuse both
        // accents, and the final list begins with the same colour as the scheme background.
        return AppPalette(
            id,
            id.title,
            id.description,
            scheme,
            RingColors(
                Color(0xFF2E3340),
                secondaryAccent,
                Color(0xFF4D566A),
                accent,
                Color(0x668B95A3),
                Color(0xFFF3F4F6),
                Color(0xFF111318),
            ),
            accent,
            accent,
            accent,
            secondaryAccent,
            secondaryAccent,
            Color(0xFFA58C39),
            Color(0xFF9F5C5C),
            Color(0xFF427C9B),
            Color(0xFFA05D2F),
            Color(0xFFEA6B6B),
            accent,
            listOf(
                Color(0xFF111318),
                Color(0xFF2E3340),
                accent,
                secondaryAccent,
            ),
        )
    }

    /**
     * Each day builder writes every colour out instead of deriving it, so editing one id leaves
     * the other palettes unchanged.
     */
    private fun classicDay(): AppPalette {
        // The id supplies the title and description passed first, which keeps the palette's text
        // in step with the enum.
        val id = AppPaletteId.Classic

        // As in the night palette, the first colour of the final list equals the scheme
        // background, 0xFFFFFBFF here. This palette also uses that one value for both background
        // and surface.
        return AppPalette(
            id,
            id.title,
            id.description,
            lightColorScheme(
                primary = Color(0xFF6750A4),
                onPrimary = Color.White,
                primaryContainer = Color(0xFFEADDFF),
                onPrimaryContainer = Color(0xFF21005D),
                secondary = Color(0xFFBF9700),
                onSecondary = Color.Black,
                secondaryContainer = Color(0xFFF8E7A4),
                onSecondaryContainer = Color(0xFF251A00),
                tertiary = Color(0xFF9780D4),
                tertiaryContainer = Color(0xFFEADDFF),
                onTertiaryContainer = Color(0xFF2A0E52),
                background = Color(0xFFFFFBFF),
                onBackground = Color(0xFF1D1B20),
                surface = Color(0xFFFFFBFF),
                onSurface = Color(0xFF1D1B20),
                surfaceVariant = Color(0xFFE7E0EC),
                onSurfaceVariant = Color(0xFF49454F),
                outline = Color(0xFF79747E),
            ),
            RingColors(
                Color(0xFFEFC700),
                Color(0xFF6750A4),
                Color(0xFF9780D4),
                Color(0xFFEFC700),
                Color(0x338B95A3),
                Color(0xFFE5E7EB),
                Color.Black,
            ),
            Color(0xFFCFA700),
            Color(0xFFEFC700),
            Color(0xFFBF9700),
            Color(0xFF6750A4),
            Color(0xFF6750A4),
            Color(0xFFEFC700),
            Color(0xFFEF9A9A),
            Color(0xFFB3E5FC),
            Color(0xFFFF7700),
            Color.Red,
            Color(0xFF6750A4),
            listOf(
                Color(0xFFFFFBFF),
                Color(0xFFEFC700),
                Color(0xFF6750A4),
                Color(0xFF9780D4),
            ),
        )
    }

    /**
     * Background and surface differ here (0xFFFFF5DF and 0xFFFFF8EA), unlike in Classic. The final
     * list still starts from the background value.
     */
    private fun sandLimeDay(): AppPalette {
        val id = AppPaletteId.SandLime

        // The value 0xFF7EA21D appears in the ring colours and the extra slots. It is also this
        // id's night secondaryAccent, so that colour carries across both modes.
        return AppPalette(
            id,
            id.title,
            id.description,
            lightColorScheme(
                primary = Color(0xFF5F7F16),
                onPrimary = Color.White,
                primaryContainer = Color(0xFFDDEFA5),
                onPrimaryContainer = Color(0xFF172400),
                secondary = Color(0xFFB6C85A),
                onSecondary = Color(0xFF232900),
                secondaryContainer = Color(0xFFEEF4BF),
                onSecondaryContainer = Color(0xFF202600),
                tertiary = Color(0xFFC98B3A),
                tertiaryContainer = Color(0xFFFAD9AE),
                onTertiaryContainer = Color(0xFF2D1600),
                background = Color(0xFFFFF5DF),
                onBackground = Color(0xFF251A08),
                surface = Color(0xFFFFF8EA),
                onSurface = Color(0xFF251A08),
                surfaceVariant = Color(0xFFEBDDBF),
                onSurfaceVariant = Color(0xFF4D4635),
                outline = Color(0xFF807663),
            ),
            RingColors(
                Color(0xFFF3D98B),
                Color(0xFF7EA21D),
                Color(0xFFB8D45A),
                Color(0xFFD7A642),
                Color(0x557B6A3A),
                Color(0xFFFFF8E6),
                Color(0xFF1E2500),
            ),
            Color(0xFF7EA21D),
            Color(0xFFB8D45A),
            Color(0xFFD7A642),
            Color(0xFF7EA21D),
            Color(0xFF5F7F16),
            Color(0xFFE6C75A),
            Color(0xFFE58B72),
            Color(0xFFC9E57B),
            Color(0xFFD18D2F),
            Color(0xFFB8432F),
            Color(0xFF5F7F16),
            listOf(
                Color(0xFFFFF5DF),
                Color(0xFFF3D98B),
                Color(0xFFB8D45A),
                Color(0xFF5F7F16),
            ),
        )
    }

    /**
     * The day secondary, 0xFFF2C94C, is the same value as ClearDay's night secondaryAccent, so the
     * secondary tone stays the same when the mode switches.
     */
    private fun clearDay(): AppPalette {
        val id = AppPaletteId.ClearDay

        // Surface is plain 0xFFFFFFFF while the background is 0xFFF5FBFF. The final list begins
        // with the background value, as in the other builders.
        return AppPalette(
            id,
            id.title,
            id.description,
            lightColorScheme(
                primary = Color(0xFF1F6FEB),
                onPrimary = Color.White,
                primaryContainer = Color(0xFFD8E7FF),
                onPrimaryContainer = Color(0xFF001A41),
                secondary = Color(0xFFF2C94C),
                onSecondary = Color(0xFF221B00),
                secondaryContainer = Color(0xFFFFF0B8),
                onSecondaryContainer = Color(0xFF241A00),
                tertiary = Color(0xFF00A7C2),
                tertiaryContainer = Color(0xFFBDEFF7),
                onTertiaryContainer = Color(0xFF001F26),
                background = Color(0xFFF5FBFF),
                onBackground = Color(0xFF101820),
                surface = Color(0xFFFFFFFF),
                onSurface = Color(0xFF101820),
                surfaceVariant = Color(0xFFD8E9F7),
                onSurfaceVariant = Color(0xFF3F4D57),
                outline = Color(0xFF6E7D88),
            ),
            RingColors(
                Color(0xFFF2C94C),
                Color(0xFF1F6FEB),
                Color(0xFF7BC9F2),
                Color(0xFFFFD95A),
                Color(0x554F7893),
                Color(0xFFF8FCFF),
                Color(0xFF0F2742),
            ),
            Color(0xFF1F6FEB),
            Color(0xFFF2C94C),
            Color(0xFFF2C94C),
            Color(0xFF1F6FEB),
            Color(0xFF00A7C2),
            Color(0xFFF2C94C),
            Color(0xFFF08A8A),
            Color(0xFF7BC9F2),
            Color(0xFFFFB84D),
            Color(0xFFD64545),
            Color(0xFF1F6FEB),
            listOf(
                Color(0xFFF5FBFF),
                Color(0xFF7BC9F2),
                Color(0xFFF2C94C),
                Color(0xFF1F6FEB),
            ),
        )
    }

    /**
     * The day tertiary, 0xFFC284C6, is the same value as EveningSky's night secondaryAccent. It
     * also closes this palette's final list.
     */
    private fun eveningSkyDay(): AppPalette {
        val id = AppPaletteId.EveningSky

        // The background, 0xFFE8ECFA, is darker than the surface, 0xFFF2F4FF, and the final list
        // starts from that background value.
        return AppPalette(
            id,
            id.title,
            id.description,
            lightColorScheme(
                primary = Color(0xFF3457D5),
                onPrimary = Color.White,
                primaryContainer = Color(0xFFDFE4FF),
                onPrimaryContainer = Color(0xFF07164B),
                secondary = Color(0xFF7F8FE8),
                onSecondary = Color.White,
                secondaryContainer = Color(0xFFE6E8FF),
                onSecondaryContainer = Color(0xFF171C4A),
                tertiary = Color(0xFFC284C6),
                tertiaryContainer = Color(0xFFF8D7F8),
                onTertiaryContainer = Color(0xFF31123A),
                background = Color(0xFFE8ECFA),
                onBackground = Color(0xFF151829),
                surface = Color(0xFFF2F4FF),
                onSurface = Color(0xFF151829),
                surfaceVariant = Color(0xFFD8DDF2),
                onSurfaceVariant = Color(0xFF44485C),
                outline = Color(0xFF747990),
            ),
            RingColors(
                Color(0xFF8797F2),
                Color(0xFF243C8F),
                Color(0xFF5F73D9),
                Color(0xFFD6B4F0),
                Color(0x5546507A),
                Color(0xFFEFF2FF),
                Color(0xFF121735),
            ),
            Color(0xFF3457D5),
            Color(0xFF8797F2),
            Color(0xFFC284C6),
            Color(0xFF3457D5),
            Color(0xFF243C8F),
            Color(0xFFD6B4F0),
            Color(0xFFE497B3),
            Color(0xFF8AA4F8),
            Color(0xFFA772D3),
            Color(0xFFC4476D),
            Color(0xFF3457D5),
            listOf(
                Color(0xFFE8ECFA),
                Color(0xFF8797F2),
                Color(0xFF3457D5),
                Color(0xFFC284C6),
            ),
        )
    }
}
