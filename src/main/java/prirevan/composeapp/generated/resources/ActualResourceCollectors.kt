/*
 * Builds one lookup table per resource kind, mapping a resource name to its resource object, and
 * exposes each table as a read-only property on Res. Each table is created lazily on first access.
 * Only the drawable table is filled, through the collector function, so lookups in the string,
 * string-array, plural and font tables return null.
 */
package prirevan.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
private val drawableResourceMap: Map<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    // The collector writes the six drawable entries into this map, keyed by bare name such as
    // lang_cs.
    _collectCommonMainDrawable0Resources(map)
    map
}

@OptIn(InternalResourceApi::class)
private val stringResourceMap: Map<String, StringResource> by lazy {
    // Nothing is added before returning, so this map, like the three that follow, is always empty.
    val map = mutableMapOf<String, StringResource>()
    map
}

@OptIn(InternalResourceApi::class)
private val stringArrayResourceMap: Map<String, StringArrayResource> by lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    map
}

@OptIn(InternalResourceApi::class)
private val pluralStringResourceMap: Map<String, PluralStringResource> by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    map
}

@OptIn(InternalResourceApi::class)
private val fontResourceMap: Map<String, FontResource> by lazy {
    val map = mutableMapOf<String, FontResource>()
    map
}

@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResourceMap

@OptIn(InternalResourceApi::class)
internal val Res.allStringResources: Map<String, StringResource>
    get() = stringResourceMap

@OptIn(InternalResourceApi::class)
internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResourceMap

@OptIn(InternalResourceApi::class)
internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResourceMap

@OptIn(InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource>
    get() = fontResourceMap
