/*
 * Tells whether the active network is connected, as an int code or as a readable message built
 * from that code.
 */
package com.eldarex.zazu.car.common

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    const val TYPE_NOT_CONNECTED = 0
    const val TYPE_CONNECTED = 1
    const val NETWORK_STATUS_NOT_CONNECTED = "Not connected to Internet"
    const val NETWORK_STATUS_CONNECTED = "Connected to Internet"

    fun getConnectivityStatus(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, and == true turns that into TYPE_NOT_CONNECTED.
        return if (manager.activeNetworkInfo?.isConnected == true) TYPE_CONNECTED else TYPE_NOT_CONNECTED
    }

    fun getConnectivityStatusString(context: Context): String =
            if (getConnectivityStatus(context) == TYPE_NOT_CONNECTED) NETWORK_STATUS_NOT_CONNECTED
            else NETWORK_STATUS_CONNECTED
}
