/*
 * Bundle keys and a request code kept in one place, so the library and its hosts use the same
 * strings and number.
 */
package com.mellaren.mylibrary

/** Keys and codes that the library's hosts share. */
object LibConstants {
    const val permissionKey = "permission"
    const val requestCodeKey = "request_code"
    const val permissionRequestCode = 100
    const val currentFragKey = "current_frag"
}
