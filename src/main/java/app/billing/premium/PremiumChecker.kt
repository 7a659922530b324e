/*
 * Reports whether the user is premium by asking BillingStandIn whether the product named premium
 * has been bought.
 */
package app.billing.premium

import android.content.Context
import app.billing.BillingStandIn

object PremiumChecker {
    /** The in-app product that makes the user premium. */
    const val PREMIUM_PRODUCT = "premium"

    /** True once the billing service holds the premium product as bought. */
    fun isPremium(context: Context): Boolean = BillingStandIn.isBought(PREMIUM_PRODUCT)
}
