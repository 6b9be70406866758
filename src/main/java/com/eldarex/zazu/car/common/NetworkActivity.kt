/*
 * Base activity that shows a no-internet snackbar when NetworkChangeReceiver reports lost
 * connectivity and dismisses it when connectivity returns. It is registered on the default
 * EventBus only between onStart and onStop, so messages posted while it is stopped do not reach
 * it.
 */
package com.eldarex.zazu.car.common

import android.support.design.widget.Snackbar
import android.view.View

import com.arellomobile.mvp.MvpAppCompatActivity
import com.eldarex.zazu.car.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class NetworkActivity: MvpAppCompatActivity() {
    lateinit var snackbar: Snackbar

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onMessageReceived(message: NetworkConnectionMessage) {
        if (message.isNotConnected) {
            showNoInternet()
        } else {
            hideNoInternet()
        }
    }

    fun showNoInternet(){
        // This needs a view with id no_internet in the current layout to attach to. Each call
        // replaces the field, so an earlier snackbar that is still showing can no longer be
        // dismissed by hideNoInternet.
        snackbar = Snackbar.make(findViewById<View>(R.id.no_internet), R.string.no_internet, Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(this.resources.getColor(R.color.colorAccent))
        snackbar.show()
    }

    /**
     * Dismisses the snackbar if showNoInternet has shown one.
     */
    open fun hideNoInternet(){
        if (::snackbar.isInitialized) snackbar.dismiss()
    }
}
