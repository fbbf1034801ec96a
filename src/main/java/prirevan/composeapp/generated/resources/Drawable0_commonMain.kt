/*
 * Declares the app's drawable resources as lazily created extension properties on Res.drawable and
 * registers them in a name-keyed map. Each property wraps one file under the shared MD path in a
 * DrawableResource whose id is its name prefixed with "drawable:". The collector function reads
 * every property, so building the map forces all six resources to be created.
 */
package prirevan.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This prefix is joined to each relative path; for lang_cs the result is
 * composeResources/prirevan.composeapp.generated.resources/drawable/lang_cs.png.
 */
private const val MD: String = "composeResources/prirevan.composeapp.generated.resources/"

internal val Res.drawable.app_logo_circle: DrawableResource by lazy {
        DrawableResource(
          "drawable:app_logo_circle",
          setOf(
            ResourceItem(setOf(), "${MD}drawable/app_logo_circle.png", -1, -1),
          )
        )
    }

internal val Res.drawable.compose_multiplatform: DrawableResource by lazy {
        DrawableResource(
          "drawable:compose_multiplatform",
          setOf(
            ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
          )
        )
    }

internal val Res.drawable.lang_cs: DrawableResource by lazy {
        DrawableResource(
          "drawable:lang_cs",
          setOf(
            ResourceItem(setOf(), "${MD}drawable/lang_cs.png", -1, -1),
          )
        )
    }

internal val Res.drawable.lang_pl: DrawableResource by lazy {
        DrawableResource(
          "drawable:lang_pl",
          setOf(
            ResourceItem(setOf(), "${MD}drawable/lang_pl.png", -1, -1),
          )
        )
    }

internal val Res.drawable.lang_ru: DrawableResource by lazy {
        DrawableResource(
          "drawable:lang_ru",
          setOf(
            ResourceItem(setOf(), "${MD}drawable/lang_ru.png", -1, -1),
          )
        )
    }

internal val Res.drawable.lang_sk: DrawableResource by lazy {
        DrawableResource(
          "drawable:lang_sk",
          setOf(
            ResourceItem(setOf(), "${MD}drawable/lang_sk.png", -1, -1),
          )
        )
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("app_logo_circle", Res.drawable.app_logo_circle)
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("lang_cs", Res.drawable.lang_cs)
  map.put("lang_pl", Res.drawable.lang_pl)
  map.put("lang_ru", Res.drawable.lang_ru)
  map.put("lang_sk", Res.drawable.lang_sk)
}
