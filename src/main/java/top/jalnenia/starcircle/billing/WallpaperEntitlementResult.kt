/*
 * Holds the outcome of an entitlement check as one of two cases: a plain flag, or a cached flag
 * with an optional message.
 */
package top.jalnenia.starcircle.billing

sealed interface WallpaperEntitlementResult {
    data class Available(val hasEntitlement: Boolean) : WallpaperEntitlementResult

    data class BillingUnavailable(
        val cachedEntitlement: Boolean,
        val message: String?
    ) : WallpaperEntitlementResult
}
