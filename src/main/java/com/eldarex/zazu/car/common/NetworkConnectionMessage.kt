package com.eldarex.zazu.car.common

/**
 * Immutable event, posted by NetworkChangeReceiver.
 */
class NetworkConnectionMessage {

    val isNotConnected: Boolean

    constructor(isNotConnected: Boolean) {
        this.isNotConnected = isNotConnected
    }
}
