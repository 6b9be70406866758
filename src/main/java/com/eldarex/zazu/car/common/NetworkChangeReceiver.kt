/*
 * Converts connectivity broadcasts into NetworkConnectionMessage events on the default EventBus,
 * where NetworkActivity listens. Intents with any other action are ignored, and the message
 * carries true only when NetworkUtil reports not connected.
 */
package com.eldarex.zazu.car.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import org.greenrobot.eventbus.EventBus

class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val status = NetworkUtil.getConnectivityStatusString(context)
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            if (status == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
                EventBus.getDefault().post(NetworkConnectionMessage(true))
            } else {
                EventBus.getDefault().post(NetworkConnectionMessage(false))
            }
        }
    }
}
