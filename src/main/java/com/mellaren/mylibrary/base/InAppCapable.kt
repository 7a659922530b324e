/*
 * Implemented by a host to say whether in-app purchases can be offered.
 */
package com.mellaren.mylibrary.base

/** A host that can tell whether in-app purchases are available; the purchase dialog hides them if not. */
interface InAppCapable {
    val isInAppSupported: Boolean
}
