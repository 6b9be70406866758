/*
 * Opens NewsActivity on a hand-made News passed in the Intent and checks its text, image pager, ad
 * choice, source link, share text and Up button. Images come from the local Feeds server: the
 * first address is the enclosure and the rest are <img> tags in the description, so News lists
 * them in that order.
 */
package com.eldarex.zazu.car.current_news

import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eldarex.zazu.car.Feeds
import com.eldarex.zazu.car.News
import com.eldarex.zazu.car.R
import com.eldarex.zazu.car.model.Enclosure
import com.eldarex.zazu.car.waitFor
import com.google.android.gms.ads.AdView
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {
    private val feeds = Feeds()

    @After
    fun stop() = feeds.server.shutdown()

    private fun start(ad: Boolean, vararg images: String): NewsActivity {
        // The message "Fast car" comes from this description once its tags are removed;
        // 1672826400000 ms is 4 January 2023, 10:00 UTC, hence the shown date.
        val news = News("Fast car", "<p>Fast<br>car</p>" + images.drop(1).joinToString("") { "<img src=\"$it\">" },
                null, "http://news.test/car", Date(1672826400000), "http://news.test/car",
                Enclosure().apply { url = images.firstOrNull() }, null)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsActivity::class.java)
                .putExtra("NEWS", news).putExtra("AD", ad)
        return Robolectric.buildActivity(NewsActivity::class.java, intent).setup().get()
    }

    private fun pages(activity: NewsActivity) = (activity.findViewById<Banner>(R.id.banner).getChildAt(0) as ViewPager)

    private fun text(activity: NewsActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheItemAndPlaysItsImages() {
        val activity = start(false, feeds.image(40, 30), feeds.image(30, 40))

        assertEquals("Fast car", activity.supportActionBar!!.title)
        assertEquals("Fast car", text(activity, R.id.articleTitle))
        assertEquals("Fast car", text(activity, R.id.message))
        assertEquals("January 4, 2023", text(activity, R.id.date))
        assertEquals("http://news.test/car", text(activity, R.id.sourceLink))

        val pager = pages(activity)
        assertEquals(2, pager.adapter!!.count)
        waitFor { (0 until pager.childCount).all { (pager.getChildAt(it) as ImageView).drawable != null } }
        // Each image is fetched once; the paths may arrive in either order.
        assertEquals(setOf("/40x30.png", "/30x40.png"), (1..2).map { feeds.server.takeRequest().path }.toSet())

        // The pager moves on after 5 seconds: still page 0 at 4.9 s, page 1 at 5.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900))
        assertEquals(0, pager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun imagesAreScaledByTheirSize() {
        val activity = start(false, feeds.image(400, 600), feeds.image(300, 400), feeds.image(400, 300))
        val pager = pages(activity)
        // From the middle page the pager keeps its neighbours on both sides, so all three pages
        // get views.
        pager.currentItem = 1
        val views = { (0 until pager.childCount).map { pager.getChildAt(it) as ImageView } }
        waitFor { views().size == 3 && views().all { it.drawable != null } }

        // Heights 600, 400 and 300 differ, so sorting tallest first lines up 400x600 with
        // CENTER_INSIDE, 300x400 with FIT_CENTER and the wide 400x300 with CENTER_CROP.
        assertEquals(listOf(ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_CROP),
                views().sortedBy { -it.drawable.intrinsicHeight }.map { it.scaleType })
    }

    @Test
    fun theAdFlagShowsTheBigBannerOnceInsteadOfTheInlineAd() {
        val flagged = start(true)
        assertEquals(View.INVISIBLE, flagged.findViewById<AdView>(R.id.adView).visibility)
        // The flag is cleared in the activity's own intent; read with default true, false proves
        // it is present and reset, so the big banner shows once.
        assertFalse(flagged.intent.getBooleanExtra("AD", true))

        assertEquals(View.VISIBLE, start(false).findViewById<AdView>(R.id.adView).visibility)
    }

    @Test
    fun theSourceLinkOpensIt() {
        val activity = start(false)
        activity.findViewById<View>(R.id.sourceLink).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://news.test/car", intent.dataString)
    }

    @Test
    fun shareSendsTheAppLinkTitleAndLink() {
        val activity = start(false)
        shadowOf(activity).clickMenuItem(R.id.share)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        // The app's store link, then the title and the link, each on its own line.
        assertEquals("Read it in Car News: https://play.google.com/store/apps/details?id=com.eldarex.zazu.car\nFast car\nhttp://news.test/car",
                intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun upClosesTheScreen() {
        val activity = start(false)
        // android.R.id.home is the Up button's menu item.
        shadowOf(activity).clickMenuItem(android.R.id.home)

        assertTrue(activity.isFinishing)
    }
}
