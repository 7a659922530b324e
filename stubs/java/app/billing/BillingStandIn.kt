/*
 * All callers share one in-memory set, kept until the process ends.
 */
package app.billing

/**
 * Stand-in for the billing service, which is not rebuilt: it keeps the products bought, and as no
 * payment can be made here, a purchase buys nothing. The user stays unpaid unless a test's own
 * call ([setBoughtForTest]) records a product as bought.
 */
object BillingStandIn {
    private val bought = mutableSetOf<String>()

    fun isBought(product: String): Boolean = product in bought

    /** Asks to buy [product]; true only if it is bought, which without a payment it never becomes. */
    fun purchase(product: String): Boolean = isBought(product)

    fun setBoughtForTest(product: String, isBought: Boolean) {
        if (isBought) bought.add(product) else bought.remove(product)
    }
}
