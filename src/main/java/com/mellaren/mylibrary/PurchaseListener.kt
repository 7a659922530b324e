/*
 * The callback through which the purchase dialog reports its outcome as one of four int codes.
 */
package com.mellaren.mylibrary

/** Told the choice made in the purchase dialog: 1 ads, 2 ads in the EU area, 3 in-app, 4 cancelled. */
interface PurchaseListener {
    fun onResult(status: Int)
}
