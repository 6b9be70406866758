/*
 * Shows one news item passed in the launching intent. onCreate hands the item to the presenter,
 * whose view state calls back showNews; showNews fills the text views and starts an auto-playing
 * image carousel. The toolbar is set up after the presenter so its title can be read from
 * presenter.news. An intent flag shows a full-screen ad once and hides the inline ad view. The
 * options menu offers going back and sharing a text message.
 */
package com.eldarex.zazu.car.current_news

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType.CENTER_CROP
import android.widget.ImageView.ScaleType.CENTER_INSIDE
import android.widget.ImageView.ScaleType.FIT_CENTER
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdView
import com.eldarex.zazu.car.News
import com.eldarex.zazu.car.R
import com.eldarex.zazu.car.common.AdvertManager
import com.eldarex.zazu.car.common.NetworkActivity
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.activity_news.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class NewsActivity : NetworkActivity(), NewsView, OnBannerListener {

    @InjectPresenter
    lateinit var presenter: NewsPresenter

    /**
     * Passed to the banner as the delay between automatic slide changes.
     */
    private val BANNER_DELAY_TIME = 5_000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        // Both extras!! and the cast throw if the intent carries no News under NEWS. initialize
        // also triggers showNews, so the layout must already be inflated.
        presenter.initialize(intent.extras!!["NEWS"] as News)
        initToolbar()
        AdvertManager.getInstance().loadAd(findViewById(R.id.adView))
        // The full-screen ad is shown once per intent: once the flag is cleared, a recreated
        // activity reading the same intent skips the ad.
        if (intent.extras!!.containsKey("AD") && intent.extras!!.getBoolean("AD")) {
            // getExtras() returns a copy, so the flag has to be cleared on the intent itself
            intent.putExtra("AD", false)
            AdvertManager.getInstance().showBigBanner(this)
            // INVISIBLE rather than GONE, so the inline ad view keeps its space in the layout.
            findViewById<AdView>(R.id.adView).visibility = View.INVISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.news, menu)
        return true
    }

    private fun initToolbar() {
        supportActionBar?.title = presenter.news?.title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun showNews(news: News) {
        message.text = news.message
        articleTitle.text = news.title
        val dateFormat = android.text.format.DateFormat.getLongDateFormat(this)
        date.text = dateFormat.format(news.date)
        sourceLink.movementMethod = LinkMovementMethod.getInstance()
        sourceLink.text = news.messageLink
        // Tapping the link parses messageLink as a URI and opens it with ACTION_VIEW.
        sourceLink.onClick {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(news.messageLink))
            startActivity(browserIntent)
        }

        showImages(news)
    }

    private fun showImages(news: News) {
        banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                // A SimpleTarget receives the drawable before it reaches imageView, so the scale
                // type can be chosen from the image's size.
                Glide.with(context).load(path).into(object: SimpleTarget<Drawable>() {

                    // A height of 520 or more uses CENTER_INSIDE. Below that, a portrait or square
                    // image (width 300, height 400) is fitted with FIT_CENTER, and a landscape one
                    // (width 400, height 300) fills the view with CENTER_CROP. A null resource
                    // leaves the scale type unchanged.
                    override fun onResourceReady(resource: Drawable?, transition: Transition<in Drawable>?) {
                        val imageHeight = resource?.intrinsicHeight
                        val imageWidth = resource?.intrinsicWidth
                        if (imageHeight != null) {
                            if (imageHeight >= 520) {
                                imageView.scaleType = CENTER_INSIDE
                            } else if (imageHeight >= imageWidth!!){
                                imageView.scaleType = FIT_CENTER
                            } else {
                                imageView.scaleType = CENTER_CROP
                            }
                        }

                        imageView.setImageDrawable(resource)
                    }

                })
            }
        })
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        // Each entry of imageLinks reaches displayImage above as its path.
        banner.setImages(news.imageLinks)
        banner.setBannerAnimation(Transformer.Default)
        banner.setOnBannerListener(this)
        banner.isAutoPlay(true)
        banner.setDelayTime(BANNER_DELAY_TIME)
        banner.setIndicatorGravity(BannerConfig.CENTER)
        banner.start()
    }

    override fun OnBannerClick(position: Int) {

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.share -> share()
        }
        // super runs for the handled ids too, so the result is whatever the base class returns.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun share() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The text is the our_app string, a space and the store link, followed by the title and
        // the source link, each on its own line.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.our_app)
                + " " +
                getAppLink()
                + "\n" +
                presenter.news?.title + "\n" + presenter.news?.messageLink)
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
    }

    private fun getAppLink(): String {
        // Built from packageName, so each build links to the store listing of its own package.
        return "https://play.google.com/store/apps/details?id=$packageName"
    }

}
