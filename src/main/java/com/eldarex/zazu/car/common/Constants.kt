/*
 * Exposes one compile-time string constant through a companion object, so it is readable without
 * an instance.
 */
package com.eldarex.zazu.car.common

class Constants {
    companion object {
        const val ADMOB_IDENTIFIER = "ADMOB_APP_ID_PLACEHOLDER"
    }
}
