/*
 * Tracks whether the user has bought the wallpaper background product and runs the purchase flow
 * for it through one shared BillingClient. The entitlement is kept in memory for the session and
 * in shared preferences, and every change goes out to the registered listeners. Each billing call
 * first passes through ensureReady, which queues callers while a single connection attempt races a
 * four-second timeout. Purchase results arrive either from a purchases query or from the client's
 * update listener, and both pass through applyPurchases. Messages for the user are localized from
 * the stored language setting and sent to the listener set by the last purchase launch.
 */
package top.jalnenia.starcircle.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.Names
import top.jalnenia.starcircle.i18n.WallpaperStringNames

object WallpaperBillingManager {
    private const val PREFS_NAME = "smzh_wallpaper_billing"
    private const val KEY_BACKGROUND_ENTITLEMENT = "background_entitlement"
    private const val BILLING_CONNECTION_TIMEOUT_MS = 4_000L

    /**
     * Called with the new value on every setBackgroundEntitlement, even when it is the same as the
     * old value.
     */
    private val entitlementListeners = mutableSetOf<(Boolean) -> Unit>()
    private var billingClient: BillingClient? = null
    private var cachedProductDetails: ProductDetails? = null
    private var purchaseMessageListener: ((String) -> Unit)? = null
    /**
     * Set once and never cleared, so warmUpSessionEntitlement does its work at most once per
     * process.
     */
    private var sessionRefreshStarted = false
    /**
     * Null until the first warm-up or write; once set it is read instead of shared preferences.
     */
    private var sessionBackgroundEntitlement: Boolean? = null
    /**
     * True between the first queued ensureReady caller and complete(), so later callers only
     * queue.
     */
    private var connectionInProgress = false
    /**
     * Callers waiting on the current connection attempt; drained as a batch by complete().
     */
    private val readyCallbacks = mutableListOf<(Boolean, String?) -> Unit>()

    /**
     * The in-memory value wins over the stored one, and the result is false if neither has been
     * set.
     */
    fun hasBackgroundEntitlement(context: Context): Boolean {
        sessionBackgroundEntitlement?.let { return it }
        val preferences = context.applicationContext.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
        return preferences.getBoolean(KEY_BACKGROUND_ENTITLEMENT, false)
    }

    /**
     * Seeds the session value from storage so reads return at once, then checks with Play in the
     * background.
     */
    fun warmUpSessionEntitlement(context: Context) {
        if (sessionRefreshStarted) return
        sessionRefreshStarted = true
        sessionBackgroundEntitlement = hasBackgroundEntitlement(context)
        refreshEntitlement(context)
    }

    fun addEntitlementListener(listener: (Boolean) -> Unit) {
        entitlementListeners += listener
    }

    fun removeEntitlementListener(listener: (Boolean) -> Unit) {
        entitlementListeners -= listener
    }

    /**
     * Reduces the status to a Boolean: the live answer when billing works, otherwise the stored
     * value.
     */
    fun refreshEntitlement(context: Context, onResult: (Boolean) -> Unit = {}) {
        refreshEntitlementStatus(context) { entitlementResult ->
            onResult(
                when (entitlementResult) {
                    is WallpaperEntitlementResult.Available -> entitlementResult.hasEntitlement
                    is WallpaperEntitlementResult.BillingUnavailable -> entitlementResult.cachedEntitlement
                }
            )
        }
    }

    /**
     * Reports the cached value and a message when the client can't connect or the purchases query
     * fails. It never stores false in those cases, so an offline start keeps a past purchase.
     */
    fun refreshEntitlementStatus(
        context: Context,
        onResult: (WallpaperEntitlementResult) -> Unit
    ) {
        ensureReady(context) { ready, _ ->
            if (!ready) {
                onResult(
                    WallpaperEntitlementResult.BillingUnavailable(
                        cachedEntitlement = hasBackgroundEntitlement(context),
                        message = context.wallpaperText(
                            WallpaperStringNames.googlePlayServicesUnavailable
                        )
                    )
                )
                return@ensureReady
            }
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // applyPurchases has already stored true and notified listeners for any
                    // PURCHASED match. False is stored only when the query succeeded and found no
                    // such purchase.
                    val entitlementUpdated = applyPurchases(context, purchases)
                    if (!entitlementUpdated) {
                        setBackgroundEntitlement(context, false)
                    }
                    onResult(
                        WallpaperEntitlementResult.Available(
                            hasEntitlement = entitlementUpdated
                        )
                    )
                } else {
                    onResult(
                        WallpaperEntitlementResult.BillingUnavailable(
                            cachedEntitlement = hasBackgroundEntitlement(context),
                            message = result.debugMessage.ifBlank {
                                context.wallpaperText(WallpaperStringNames.googlePlayServicesUnavailable)
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * The first product found is cached and returned from then on without a billing call. An empty
     * result caches null, so the next call queries again.
     */
    fun queryBackgroundProduct(
        context: Context,
        onResult: (ProductDetails?, String?) -> Unit
    ) {
        cachedProductDetails?.let {
            onResult(it, null)
            return
        }
        ensureReady(context) { ready, message ->
            if (!ready) {
                onResult(null, message ?: context.wallpaperText(WallpaperStringNames.googlePlayConnectionFailed))
                return@ensureReady
            }
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("live_wallpaper_backgrounds")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()
            billingClient?.queryProductDetailsAsync(params) { result, detailsResult ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    onResult(
                        null,
                        result.debugMessage.ifBlank {
                            context.wallpaperText(WallpaperStringNames.purchaseLoadFailed)
                        }
                    )
                    return@queryProductDetailsAsync
                }
                // Only one product ID is requested, so at most the first entry matters; an empty
                // list becomes a not-found message.
                val product = detailsResult.productDetailsList.firstOrNull()
                cachedProductDetails = product
                onResult(
                    product,
                    if (product == null) {
                        context.wallpaperText(WallpaperStringNames.purchaseNotFound)
                    } else {
                        null
                    }
                )
            }
        }
    }

    /**
     * The listener stored here also gets the later asynchronous messages from purchase updates and
     * acknowledgements. An OK result from launchBillingFlow produces no message here, because the
     * outcome arrives through handlePurchaseUpdate.
     */
    fun launchBackgroundPurchase(
        activity: Activity,
        onMessage: (String) -> Unit
    ) {
        purchaseMessageListener = onMessage
        queryBackgroundProduct(activity) { productDetails, message ->
            if (productDetails == null) {
                onMessage(message ?: activity.wallpaperText(WallpaperStringNames.purchaseUnavailable))
                return@queryBackgroundProduct
            }
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()
            val result = billingClient?.launchBillingFlow(activity, flowParams)
            // A null result means the client field was null. That gives the generic unavailable
            // text, while a failed launch gives the debug message or the open-failed text.
            if (result == null || result.responseCode != BillingClient.BillingResponseCode.OK) {
                onMessage(
                    result?.debugMessage?.ifBlank {
                        activity.wallpaperText(WallpaperStringNames.purchaseOpenFailed)
                    } ?: activity.wallpaperText(WallpaperStringNames.purchaseUnavailable)
                )
            }
        }
    }

    /**
     * Null when there is no product or it has no one-time offer.
     */
    fun backgroundProductPrice(productDetails: ProductDetails?): String? {
        return productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
    }

    /**
     * Example: two calls made while connecting both land in readyCallbacks, but only one
     * startConnection runs, and both get the same outcome.
     */
    private fun ensureReady(
        context: Context,
        onReady: (Boolean, String?) -> Unit
    ) {
        val existingClient = billingClient
        if (existingClient?.isReady == true) {
            onReady(true, null)
            return
        }

        readyCallbacks += onReady
        if (connectionInProgress) {
            return
        }
        connectionInProgress = true

        val appContext = context.applicationContext
        // A client that exists but is not ready is reused and reconnected. Otherwise a new one is
        // built on the application context, so it does not hold an Activity.
        val client = existingClient ?: BillingClient.newBuilder(appContext)
            .setListener { result, purchases ->
                handlePurchaseUpdate(appContext, result, purchases)
            }
            .enableAutoServiceReconnection()
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build().also {
                billingClient = it
            }

        val timeout = Handler(Looper.getMainLooper())
        // Setup result and timeout race; only the first one reaches the waiting callbacks.
        var completed = false
        // The completed flag belongs to this one attempt, so the later of the timeout and the
        // setup callback does nothing. Callbacks are copied before clearing so that a callback
        // which calls ensureReady again starts with a fresh queue.
        fun complete(ready: Boolean, message: String?) {
            if (completed) return
            completed = true
            connectionInProgress = false
            val callbacks = readyCallbacks.toList()
            readyCallbacks.clear()
            callbacks.forEach { it(ready, message) }
        }

        // The handler is not cancelled. If setup answers within 4,000 ms, the timeout later finds
        // completed already set. If setup answers after it, the callers have already been told
        // false, and only later calls see the ready client.
        timeout.postDelayed({
            complete(false, context.wallpaperText(WallpaperStringNames.googlePlayServicesUnavailable))
        }, BILLING_CONNECTION_TIMEOUT_MS)
        try {
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    complete(
                        result.responseCode == BillingClient.BillingResponseCode.OK,
                        result.debugMessage.takeIf { it.isNotBlank() }
                    )
                }

                // A lost connection is not reported to anyone. The next ensureReady sees isReady
                // false and calls startConnection again.
                override fun onBillingServiceDisconnected() = Unit
            })
        } catch (_: Throwable) {
            // If startConnection throws, the waiting callers are failed at once instead of waiting
            // out the timeout.
            complete(false, context.wallpaperText(WallpaperStringNames.googlePlayServicesUnavailable))
        }
    }

    /**
     * Runs for every purchase update the client sends, including ones not started by
     * launchBackgroundPurchase. Messages only reach a listener if a launch has set one.
     */
    private fun handlePurchaseUpdate(
        context: Context,
        result: BillingResult,
        purchases: List<Purchase>?
    ) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A successful update with no purchased match sends no activation message. A
                // pending match still sends its own message from applyPurchases.
                val applied = applyPurchases(context, purchases.orEmpty())
                if (applied) {
                    purchaseMessageListener?.invoke(
                        context.wallpaperText(WallpaperStringNames.purchaseActivated)
                    )
                }
            }
            // A user cancelling the flow is silent on purpose, so it is not shown as a failure.
            BillingClient.BillingResponseCode.USER_CANCELED -> Unit
            else -> {
                purchaseMessageListener?.invoke(
                    result.debugMessage.ifBlank {
                        context.wallpaperText(WallpaperStringNames.purchaseFailed)
                    }
                )
            }
        }
    }

    /**
     * Purchases for other product IDs are skipped. Returns true if any matching purchase is
     * PURCHASED. Matching purchases in other states send no message and change nothing.
     */
    private fun applyPurchases(context: Context, purchases: List<Purchase>): Boolean {
        var entitlementFound = false
        purchases.forEach { purchase ->
            if (!purchase.products.contains("live_wallpaper_backgrounds")) return@forEach
            // Each purchased match writes the entitlement again and notifies listeners again.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    entitlementFound = true
                    setBackgroundEntitlement(context, true)
                    acknowledgeIfNeeded(context, purchase)
                }
                Purchase.PurchaseState.PENDING -> {
                    purchaseMessageListener?.invoke(
                        context.wallpaperText(WallpaperStringNames.purchasePending)
                    )
                }
            }
        }
        return entitlementFound
    }

    /**
     * Already acknowledged purchases are left alone. A failed acknowledgement is only reported,
     * and the entitlement stored just before stays true.
     */
    private fun acknowledgeIfNeeded(context: Context, purchase: Purchase) {
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient?.acknowledgePurchase(params) { result ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                purchaseMessageListener?.invoke(
                    result.debugMessage.ifBlank {
                        context.wallpaperText(WallpaperStringNames.purchaseAcknowledgeFailed)
                    }
                )
            }
        }
    }

    /**
     * Memory is updated first, so later reads see the new value before the preference write
     * reaches disk.
     */
    private fun setBackgroundEntitlement(context: Context, value: Boolean) {
        sessionBackgroundEntitlement = value
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit {
                putBoolean(KEY_BACKGROUND_ENTITLEMENT, value)
            }
        entitlementListeners.forEach { it(value) }
    }

    /**
     * The language is looked up again on every call, so a settings change shows up in the next
     * message.
     */
    private fun Context.wallpaperText(names: Names): String {
        return names.byLanguage(AndroidLanguageSettingsStore.loadOrDefault(this))
    }
}
