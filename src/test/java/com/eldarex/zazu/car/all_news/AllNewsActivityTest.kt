package com.eldarex.zazu.car.all_news

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.eldarex.zazu.car.Feeds
import com.eldarex.zazu.car.R
import com.eldarex.zazu.car.item
import com.eldarex.zazu.car.rss
import com.eldarex.zazu.car.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllNewsActivityTest {
    private val feeds = Feeds(
            "/a" to rss(item("Older", "Mon, 02 Jan 2023 10:00:00 GMT"), item("Newest", "Wed, 04 Jan 2023 10:00:00 GMT")),
            "/b" to rss(item("Middle", "Tue, 03 Jan 2023 10:00:00 GMT")))

    @After
    fun stop() = feeds.server.shutdown()

    private fun rows(activity: AllNewsActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.allNews)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.title).text.toString() + " / " + row.findViewById<TextView>(R.id.date).text
        }
    }

    @Test
    fun startListsTheItemsOfEverySourceNewestFirst() {
        feeds.save("/a", "/b")
        val activity = Robolectric.buildActivity(AllNewsActivity::class.java).setup().get()
        waitFor { activity.newsAdapter.itemCount == 3 }
        waitFor { activity.findViewById<RecyclerView>(R.id.allNews).childCount == 3 }

        assertEquals(listOf("Newest / January 4, 2023", "Middle / January 3, 2023", "Older / January 2, 2023"), rows(activity))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun aSourceThatAnswersWithAnErrorGivesAnEmptyList() {
        feeds.save("/a", "/missing")
        val activity = Robolectric.buildActivity(AllNewsActivity::class.java).setup().get()
        waitFor { activity.newsAdapter.news === activity.presenter.news }

        assertEquals(0, activity.newsAdapter.itemCount)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.progressBar).visibility)
    }
}
