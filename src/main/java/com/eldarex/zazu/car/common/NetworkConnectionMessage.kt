package com.eldarex.zazu.car.common

/**
 * Immutable event; isConnected is true when no connection was found.
 */
class NetworkConnectionMessage {

    val isConnected: Boolean

    constructor(isConnected: Boolean) {
        this.isConnected = isConnected
    }
}
