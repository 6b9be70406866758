/*
 * Checks how AllNewsActivity reacts to connectivity broadcasts: losing the network shows its
 * snackbar, the network returning dismisses it and shows the list, and a stopped activity reacts
 * to none. Each change sets the active network first and only then broadcasts, so a receiver that
 * reads the status sees the new one.
 */
package com.eldarex.zazu.car.common

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.eldarex.zazu.car.Feeds
import com.eldarex.zazu.car.R
import com.eldarex.zazu.car.all_news.AllNewsActivity
import com.eldarex.zazu.car.item
import com.eldarex.zazu.car.rss
import com.eldarex.zazu.car.setOnline
import com.eldarex.zazu.car.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkChangeReceiverTest {
    private val feeds = Feeds("/a" to rss(item("Only", "Mon, 02 Jan 2023 10:00:00 GMT")))

    @After
    fun stop() = feeds.server.shutdown()

    /** Changes the network and sends the system's broadcast of it. */
    private fun networkChanges(online: Boolean) {
        setOnline(online)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Idling the main looper delivers the broadcast before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun listShown(activity: AllNewsActivity) =
            activity.findViewById<View>(R.id.allNews).visibility == View.VISIBLE &&
                    activity.findViewById<View>(R.id.no_connection).visibility == View.INVISIBLE

    @Test
    fun losingTheNetworkShowsTheSnackbarAndItsReturnDismissesIt() {
        feeds.save("/a")
        val activity = Robolectric.buildActivity(AllNewsActivity::class.java).setup().get()
        // Wait for the one item, so the count after the return shows the list kept it.
        waitFor { activity.newsAdapter.itemCount == 1 }

        networkChanges(false)
        assertTrue(activity.snackbar.isShownOrQueued)

        networkChanges(true)
        waitFor { !activity.snackbar.isShownOrQueued }
        assertTrue(listShown(activity))
        assertEquals(1, activity.newsAdapter.itemCount)
    }

    @Test
    fun theNetworkReturningAfterAnOfflineStartBringsTheListBack() {
        setOnline(false)
        val activity = Robolectric.buildActivity(AllNewsActivity::class.java).setup().get()
        assertFalse(listShown(activity))

        networkChanges(true)
        // No waitFor here: the list must be back as soon as the broadcast has been handled.
        assertTrue(listShown(activity))
    }

    @Test
    fun aStoppedActivityGetsNoMessage() {
        val activity = Robolectric.buildActivity(AllNewsActivity::class.java).setup().pause().stop().get()

        networkChanges(false)
        // Stopped before the change, so nothing should react: the snackbar property is never set
        // and reading it throws.
        assertThrows(UninitializedPropertyAccessException::class.java) { activity.snackbar }
    }
}
