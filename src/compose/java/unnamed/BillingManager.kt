/*
 * Wraps a Play Billing client for a controller-driven screen. It queries purchases of the "inapp"
 * and "subs" types, loads product details for prices, starts a purchase flow, acknowledges
 * purchases and checks their RSA signatures. Purchase and product queries are each bounded by a
 * 5000 ms timeout that yields null when exceeded, and most are run through Dispatchers.IO. Results
 * go to the BillingCallback in listener, whose owner is cast to MainController to update its
 * uiState. runWhenReady sets listener, and until some listener is set the methods skip their
 * callbacks.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.android.billingclient.api.Purchase
import com.mellaren.gpswidget.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * keyParts must hold at least three strings, since getPublicKey reads only indexes 0 to 2 and
 * throws on an empty one.
 */
@Suppress("UNCHECKED_CAST")
class BillingManager(
    val context: Context,
    val keyParts: Array<String>
) {
    /**
     * Besides receiving results, its owner is cast to MainController for prices and the activity,
     * so any other owner type fails with ClassCastException.
     */
    var listener: BillingCallback? = null
    /**
     * Set once runWhenReady finds the client ready and never cleared here, so after that a call on
     * a client that is not ready starts nothing.
     */
    var pendingRequest = false
    /**
     * SupervisorJob keeps one failing launched request from cancelling the others on this
     * main-thread scope.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val billingClient: hl

    /**
     * Both branches pass the same pending-purchase params and context; whether the updates
     * listener is passed depends on builder.c, and which client type is built depends on
     * builder.a().
     */
    init {
        val purchasesListener = yc(9, this)
        val builder = gl(context)
        builder.a = vh3(27)
        builder.d = true
        builder.c = purchasesListener
        if (builder.c == null) {
            bj0.r("Please provide a valid listener for purchases updates.")
        }
        if (builder.a == null) {
            bj0.r("Pending purchases for one-time products must be supported.")
        }
        val pendingParams = builder.a
        billingClient = if (builder.c != null) {
            val updatesListener = builder.c
            if (builder.a()) d73(pendingParams, context, updatesListener, builder) else hl(pendingParams, context, updatesListener, builder)
        } else {
            if (builder.a()) d73(pendingParams, context, builder) else hl(pendingParams, context, builder)
        }
    }

    /**
     * Checks "inapp" before "subs" and reports the first type whose purchase has state 1, so inapp
     * in state 2 with subs in state 1 gives onPurchased("subs"). A null, timed-out or other-state
     * result for both sends onNoPurchase once.
     */
    suspend fun checkOwnedPurchases() {
        for (type in listOf("inapp", "subs")) {
            val purchase = withContext(Dispatchers.IO) { queryPurchase(type) }
            if (purchase != null && purchase.purchaseState == 1) {
                listener?.onPurchased(type)
                return
            }
        }
        listener?.onNoPurchase()
    }

    /**
     * Returns with no callback when either type already has a purchase in state 1 or 2, or when
     * the product details come back null.
     */
    suspend fun launchPurchaseFlow(productId: String, productType: String) {
        for (type in listOf("inapp", "subs")) {
            val purchase = withContext(Dispatchers.IO) { queryPurchase(type) }
            // An owned (1) or pending (2) purchase of either type stops a new purchase
            if (purchase?.purchaseState in listOf(1, 2)) {
                return
            }
        }
        val productDetails = withContext(Dispatchers.IO) { queryProductDetails(productId, productType) }
        if (productDetails != null) {
            val paramsBuilder = s91(5, false)
            paramsBuilder.f = productDetails
            if (productDetails.a() != null) {
                val oneTimeOfferToken = productDetails.a().b
                if (oneTimeOfferToken != null) {
                    paramsBuilder.g = oneTimeOfferToken
                }
            }
            // For subscriptions the first offer's token replaces any one-time token set above; a
            // missing offer list, offer or token ends the flow without launching.
            if (productType == "subs") {
                val offers = productDetails.h ?: return
                val offer = offers.firstOrNull() as lw1? ?: return
                val offerToken = offer.a ?: return
                if (TextUtils.isEmpty(offerToken)) {
                    bj0.r("offerToken can not be empty")
                    return
                }
                paramsBuilder.g = offerToken
            }
            val productDetailsParamsList = ArrayList(listOf(jl(paramsBuilder)))
            val empty = productDetailsParamsList.isEmpty()
            if (empty) {
                bj0.r("Details of the products must be provided.")
                return
            }
            for (params in productDetailsParamsList) {
                if (params == null) {
                    bj0.r("ProductDetailsParams cannot be null.")
                    return
                }
            }
            val flowParams = p8()
            // True only when the first product's JSON has a non-empty packageName.
            flowParams.a = !empty && !productDetailsParamsList[0].a.b.optString("packageName").isEmpty()
            val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
            val noExternalTransactionId = TextUtils.isEmpty(null)
            if (hasOldPurchase && !noExternalTransactionId) {
                bj0.r("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                return
            }
            flowParams.b = ei3(9)
            flowParams.d = ArrayList()
            flowParams.c = d43.k(productDetailsParamsList)
            val client = billingClient
            val callback = listener
            if (callback != null) {
                // The flow needs an Activity, taken from the listener's MainController owner; with
                // no listener nothing is launched.
                client.b((callback.owner as MainController).activity as MainActivity, flowParams)
            }
        }
    }

    /**
     * Like checkOwnedPurchases, but when no purchase is owned it goes on to load both prices; an
     * owned purchase returns before any price is loaded.
     */
    suspend fun refreshProducts() {
        for (type in listOf("inapp", "subs")) {
            val purchase = withContext(Dispatchers.IO) { queryPurchase(type) }
            if (purchase != null && purchase.purchaseState == 1) {
                listener?.onPurchased(type)
                return
            }
        }
        listener?.onNoPurchase()
        val inappDetails = withContext(Dispatchers.IO, yv0(0, null, this) as suspend CoroutineScope.() -> mw1?)
        if (inappDetails != null) {
            val callback = listener
            if (callback != null) {
                val price = inappDetails.a()?.a
                val controller = callback.owner as MainController
                val state = controller.currentState()
                // Copying currentState() keeps the other UI fields; a null from a() is stored as a
                // null inappPrice.
                controller.uiState.value = state.copy(inappPrice = price)
            }
        }
        val subsDetails = withContext(Dispatchers.IO, yv0(1, null, this) as suspend CoroutineScope.() -> mw1?)
        if (subsDetails != null) {
            val offers = subsDetails.h
            if (offers != null) {
                val offer = offers.firstOrNull() as lw1?
                if (offer != null) {
                    // Only the first element of offer.b.a is read, and its a is stored as
                    // subsPrice.
                    val phase = offer.b.a.firstOrNull() as kw1?
                    if (phase != null) {
                        val callback = listener
                        if (callback != null) {
                            val price = phase.a
                            val controller = callback.owner as MainController
                            val state = controller.currentState()
                            controller.uiState.value = state.copy(subsPrice = price)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a "first_party" type, a null id, a null type, or when the query exceeds
     * 5000 ms. For example, (null, "inapp") passes the first_party check and returns null at the
     * id check.
     */
    suspend fun queryProductDetails(productId: String?, productType: String?): mw1? {
        val product = lb0()
        product.a = productId
        product.b = productType
        if ("first_party" == productType) {
            bj0.r("Serialized doc id must be provided for first party products.")
            return null
        }
        if (product.a == null) {
            bj0.r("Product id must be provided.")
            return null
        }
        if (productType == null) {
            bj0.r("Product type must be provided.")
            return null
        }
        val productList = listOf(vx1(product))
        val paramsBuilder = ux1()
        if (productList.isEmpty()) {
            bj0.r("Product list cannot be empty.")
            return null
        }
        // Gathers distinct types while ignoring "play_pass_subs", so a list mixing two other types
        // is refused; one product gives at most one entry.
        val productTypes = HashSet<String>()
        for (item in productList) {
            if ("play_pass_subs" != item.b) {
                productTypes.add(item.b)
            }
        }
        if (productTypes.size > 1) {
            bj0.r("All products should be of the same product type.")
            return null
        }
        paramsBuilder.a = d43.k(productList)
        if (paramsBuilder.a == null) {
            bj0.r("Product list must be set to a non empty list.")
            return null
        }
        val params = ux1()
        params.a = paramsBuilder.a
        return withTimeoutOrNull(5000L, j(this, params, productId, null, 16) as suspend CoroutineScope.() -> mw1?)
    }

    /**
     * A query longer than 5000 ms gives null, which callers treat the same as having no purchase.
     */
    suspend fun queryPurchase(productType: String): Purchase? {
        return withTimeoutOrNull(5000L, vv0(productType, this, null) as suspend CoroutineScope.() -> Purchase?)
    }

    /**
     * Needs a non-null token; the result goes to a new BillingCallback(5, this), not to listener.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        val token = purchase.purchaseToken
        if (token != null) {
            val params = i2(0)
            params.f = token
            val acknowledgeListener = BillingCallback(5, this)
            billingClient.a(params, acknowledgeListener)
            return
        }
        bj0.r("Purchase token must be set")
    }

    /**
     * Stores callback as listener; if client.y or client.w() is true it marks pendingRequest and
     * launches the request on the main scope, otherwise it hands client.d a new r8 for the request
     * unless pendingRequest is already set.
     */
    fun runWhenReady(callback: BillingCallback, request: Int) {
        listener = callback
        val client = billingClient
        if (if (client.y) true else client.w()) {
            pendingRequest = true
            scope.launch(block = zv0(request, null, this) as suspend CoroutineScope.() -> Unit)
            return
        }
        if (!pendingRequest) {
            client.d(r8(request, 2, this, callback))
        }
    }

    /**
     * Joins the first three keyParts after reversing the per-character rule, then Base64-decodes
     * the text and parses it as an X.509 RSA public key. For example 'A' (0x41) XOR 0x78 is 0x39,
     * the digit '9', so it becomes '9', while 'a' (0x61) gives 0x19, not a letter or digit, so it
     * stays 'a'.
     */
    fun getPublicKey(): PublicKey {
        val builder = StringBuilder()
        for (part in listOf(keyParts[0], keyParts[1], keyParts[2])) {
            if (part.length == 0) {
                throw Exception("Invalid keys")
            }
            val length = part.length
            for (i in 0 until length) {
                // Letters and digits are stored XOR 0x78 unless the result would leave that range
                var c: Char
                if (Character.isLetterOrDigit(part[i])) {
                    c = (part[i].code xor 0x78).toChar()
                    if (!Character.isLetterOrDigit(c)) {
                        c = part[i]
                    }
                } else {
                    c = part[i]
                }
                builder.append(c)
            }
        }
        // Flag 0 is Base64.DEFAULT; bad Base64 or key bytes throw here, which isPurchaseValid
        // turns into false.
        val bytes = Base64.decode(builder.toString(), 0)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(bytes))
    }

    /**
     * Verifies the UTF-8 bytes of the purchase's original JSON against its Base64 signature with
     * SHA1withRSA. Empty data or signature returns false, and so does any exception from decoding,
     * key building or verifying.
     */
    fun isPurchaseValid(purchase: Purchase): Boolean {
        val signedData = purchase.originalJson
        val signature = purchase.signature
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false
        }
        return try {
            val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(getPublicKey())
            verifier.update(signedData.toByteArray(Charsets.UTF_8))
            verifier.verify(signatureBytes)
        } catch (e: Exception) {
            false
        }
    }
}
