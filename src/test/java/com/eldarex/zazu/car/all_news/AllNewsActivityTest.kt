/*
 * Drives AllNewsActivity under Robolectric against a local MockWebServer: each test saves feed
 * paths as sources, starts the activity, lets the main looper deliver the results, then checks
 * rows, visibility, request counts and started intents. Each test instance gets a new Feeds that
 * is shut down afterwards, so requestCount starts at zero. Row dates use a long form: Wed, 04 Jan
 * 2023 shows as January 4, 2023.
 */
package com.eldarex.zazu.car.all_news

import android.content.Intent
import android.support.design.widget.NavigationView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.eldarex.zazu.car.Feeds
import com.eldarex.zazu.car.News
import com.eldarex.zazu.car.R
import com.eldarex.zazu.car.common.PreferenceManager
import com.eldarex.zazu.car.current_news.NewsActivity
import com.eldarex.zazu.car.item
import com.eldarex.zazu.car.rss
import com.eldarex.zazu.car.setOnline
import com.eldarex.zazu.car.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AllNewsActivityTest {
    /**
     * Three items on distinct days split over two sources, so a newest-first merge is visible:
     * Newest and Older in /a, Middle in /b.
     */
    private val feeds = Feeds(
            "/a" to rss(item("Older", "Mon, 02 Jan 2023 10:00:00 GMT"), item("Newest", "Wed, 04 Jan 2023 10:00:00 GMT")),
            "/b" to rss(item("Middle", "Tue, 03 Jan 2023 10:00:00 GMT")))

    @After
    fun stop() = feeds.server.shutdown()

    private fun start(): AllNewsActivity = Robolectric.buildActivity(AllNewsActivity::class.java).setup().get()

    private fun list(activity: AllNewsActivity) = activity.findViewById<RecyclerView>(R.id.allNews)

    private fun rows(activity: AllNewsActivity): List<String> {
        // Waits until the adapter holds the presenter's very list (identity, not equal contents)
        // and the RecyclerView has laid out one child per item; only then do the children show the
        // final rows.
        waitFor { activity.newsAdapter.news === activity.presenter.news && list(activity).childCount == activity.newsAdapter.itemCount }
        return (0 until list(activity).childCount).map {
            val row = list(activity).getChildAt(it)
            row.findViewById<TextView>(R.id.title).text.toString() + " / " + row.findViewById<TextView>(R.id.date).text
        }
    }

    /**
     * Runs the drawer menu action directly and returns the newest dialog, which may be an older
     * one or null when the action opens none.
     */
    private fun drawerItem(activity: AllNewsActivity, id: Int): AlertDialog? {
        activity.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(id, 0)
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    @Test
    fun startListsTheItemsOfEverySourceNewestFirst() {
        feeds.save("/a", "/b")
        val activity = start()

        assertEquals(listOf("Newest / January 4, 2023", "Middle / January 3, 2023", "Older / January 2, 2023"), rows(activity))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun aSourceThatAnswersWithAnErrorIsSkipped() {
        // Nothing is registered for /missing, so the Feeds dispatcher answers 500 there.
        feeds.save("/a", "/missing")
        val activity = start()

        assertEquals(listOf("Newest / January 4, 2023", "Older / January 2, 2023"), rows(activity))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun offlineStartShowsNoConnectionAndLoadsNothing() {
        feeds.save("/a")
        // Offline before the start, so the activity must not reach the server at all.
        setOnline(false)
        val activity = start()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_connection).visibility)
        assertEquals(View.INVISIBLE, list(activity).visibility)
        assertEquals(0, feeds.server.requestCount)
    }

    @Test
    fun refreshReloadsTheSavedSourcesAndOfflineOnlyStopsTheSpinner() {
        feeds.save("/b")
        // The img tag is escaped inside the XML, so the parsed description holds a real <img>
        // whose src is the 40x30 PNG, and News takes it as an image link.
        feeds.serve("/b", rss(item("Pic", "Tue, 03 Jan 2023 10:00:00 GMT", "&lt;img src=\"${feeds.image(40, 30)}\"&gt;")))
        val activity = start()
        val image = { list(activity).getChildAt(0).findViewById<ImageView>(R.id.image).drawable }
        rows(activity)
        // The image must first be shown, so the null check after the refresh proves it was
        // cleared.
        waitFor { image() != null }
        feeds.serve("/b", rss(item("Fresh", "Thu, 05 Jan 2023 10:00:00 GMT")))

        activity.onRefresh()
        // The adapter empties at once, before the reload's result arrives.
        assertEquals(0, activity.newsAdapter.itemCount)
        assertEquals(listOf("Fresh / January 5, 2023"), rows(activity))
        assertNull(image())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.progressMessage).visibility)

        activity.onRefresh()
        activity.onRefresh()
        // Start's /b and its image made 2 requests and the first refresh 3, so 5 means both quick
        // refreshes reached the server; Fresh must still appear once, not twice.
        waitFor { feeds.server.requestCount == 5 }
        Thread.sleep(300) // both loads end before the main looper runs their results
        assertEquals(listOf("Fresh / January 5, 2023"), rows(activity))

        setOnline(false)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshLayout)
        refresh.isRefreshing = true
        activity.onRefresh()
        assertFalse(refresh.isRefreshing)
        // Offline, a refresh only stops the spinner: the count stays at 5.
        assertEquals(5, feeds.server.requestCount)
    }

    @Test
    fun aTapOpensTheItemWithTheAdFlagOnEveryFourthOpen() {
        feeds.save("/b")
        val activity = start()
        rows(activity)

        // Four opens of the same row; AD is read with default true, so a missing extra would count
        // as true. The expected flags are false three times, then true on the fourth.
        val flags = (1..4).map {
            list(activity).getChildAt(0).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(NewsActivity::class.java.name, intent.component!!.className)
            assertEquals("Middle", (intent.getSerializableExtra("NEWS") as News).title)
            intent.getBooleanExtra("AD", true)
        }
        assertEquals(listOf(false, false, false, true), flags)

        setOnline(false)
        list(activity).getChildAt(0).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.snackbar.isShownOrQueued)
    }

    @Test
    fun dayNightChoiceIsStoredAppliedAndKeepsThePresenter() {
        feeds.save("/b")
        val controller = Robolectric.buildActivity(AllNewsActivity::class.java).setup()
        val activity = controller.get()
        val presenter = activity.presenter
        rows(activity)

        val dialog = drawerItem(activity, R.id.day_night)!!
        assertEquals("Auto", dialog.listView.adapter.getItem(dialog.listView.checkedItemPosition))
        // Picking position 1 must store 2, the value of MODE_NIGHT_YES, and make night the default
        // mode.
        dialog.listView.performItemClick(null, 1, 1)

        assertEquals(2, PreferenceManager.getInstance().getDayNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Changing the mode recreates the activity, after which the controller gives the new
        // instance; the same presenter and a request count still at 1 show the list came back
        // without a new fetch.
        waitFor { controller.get() !== activity }
        val recreated = controller.get()
        assertSame(presenter, recreated.presenter)
        assertEquals(listOf("Middle / January 3, 2023"), rows(recreated))
        assertEquals(1, feeds.server.requestCount)
    }

    @Test
    fun rateOpensTheStorePage() {
        val activity = start()
        drawerItem(activity, R.id.rate)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.eldarex.zazu.car", intent.dataString)
    }

    @Test
    fun sourcesCanBeAddedAndRemoved() {
        feeds.save("/a", "/b")
        val activity = start()
        rows(activity)
        val dialog = drawerItem(activity, R.id.sources)!!
        val sources = dialog.findViewById<ListView>(R.id.sourceList)!!
        assertEquals(setOf(feeds.server.url("/a").toString(), feeds.server.url("/b").toString()),
                (0 until sources.adapter.count).map { sources.adapter.getItem(it) }.toSet())

        val typed = dialog.findViewById<EditText>(R.id.new_source)!!
        typed.setText(feeds.server.url("/c").toString())
        dialog.findViewById<View>(R.id.add)!!.performClick()
        // /c is new but /a is already saved, so the two adds leave three sources, not four, with
        // /c last at position 2.
        typed.setText(feeds.server.url("/a").toString())
        dialog.findViewById<View>(R.id.add)!!.performClick()
        assertEquals(3, PreferenceManager.getInstance().getSources().size)
        assertEquals(feeds.server.url("/c").toString(), sources.adapter.getItem(2))

        val removed = feeds.server.url("/b").toString()
        // Rows exist as child views only after layout; the remove button is found through the row
        // that shows the /b address.
        waitFor { sources.childCount == sources.adapter.count }
        (0 until sources.childCount).map { sources.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.source).text == removed }
                .findViewById<View>(R.id.remove).performClick()
        assertFalse(removed in PreferenceManager.getInstance().getSources())
        assertFalse((0 until sources.adapter.count).any { sources.adapter.getItem(it) == removed })

        val before = feeds.server.requestCount
        feeds.serve("/c", rss())
        activity.onRefresh()
        rows(activity)
        // takeRequest returns requests in arrival order, so dropping the first `before` paths
        // leaves those of this refresh; /c is served an empty feed so it answers without an error.
        val requested = (0 until feeds.server.requestCount).map { feeds.server.takeRequest().path }.drop(before)
        assertEquals(setOf("/a", "/c"), requested.toSet())
    }
}
