/*
 * Shows a vertical list of news from the user's saved sources, with swipe-to-refresh, a navigation
 * drawer, and dialogs for the day/night mode and for editing sources. onCreate sets up the views
 * and the drawer, then asks the presenter to load news only if a connectivity check passes. The
 * AllNewsView overrides (showProgress, hideProgress, showNews) update the screen. checkInternet
 * switches between the list and the no-connection view, and it runs on create, on refresh and in
 * hideNoInternet. Tapping a row opens NewsActivity, after connectivity is checked again.
 */
package com.eldarex.zazu.car.all_news

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.eldarex.zazu.car.News
import com.eldarex.zazu.car.R
import com.eldarex.zazu.car.Sources
import com.eldarex.zazu.car.common.AdvertManager
import com.eldarex.zazu.car.common.DayNightController
import com.eldarex.zazu.car.common.NetworkActivity
import com.eldarex.zazu.car.common.NetworkUtil
import com.eldarex.zazu.car.common.PreferenceManager
import com.eldarex.zazu.car.common.SourcesAdapter
import com.eldarex.zazu.car.current_news.NewsActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class AllNewsActivity : NetworkActivity(), AllNewsView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by bind in AllNewsActivity$$PresentersBinder; onCreate reads it right after
     * super.onCreate, so binding must have happened by then.
     */
    @InjectPresenter
    lateinit var presenter: AllNewsPresenter

    private var sources = Sources()
    /**
     * Starts with an empty list; showNews and onRefresh replace its whole news list rather than
     * merging into it.
     */
    lateinit var newsAdapter: AllNewsAdapter
    private lateinit var progressBar: ProgressBar
    private lateinit var progressMessage: TextView

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var drawerToggle: ActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any access to the synthetic views (allNews, toolbar,
        // swipeToRefreshLayout) and the findViewById calls below.
        setContentView(R.layout.activity_main)

        initToolbar()

        // Row clicks go to openNewsActivity, which checks connectivity again at tap time.
        newsAdapter = AllNewsAdapter(ArrayList(), { news -> openNewsActivity(news) })
        allNews.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        allNews.adapter = newsAdapter

        progressBar = findViewById(R.id.progressBar)
        progressMessage = findViewById(R.id.progressMessage)

        drawerLayout = findViewById(R.id.drawer_layout)

        swipeToRefreshLayout.setOnRefreshListener(this)

        setupDrawerContent()
        // Built after the navigation listener is set; adding it as a drawer listener keeps the
        // toolbar icon in step with the drawer's slide state.
        drawerToggle = setupDrawerToggle()

        drawerLayout.addDrawerListener(drawerToggle)


        if (presenter.isShowBigBannerInStart())
            AdvertManager.getInstance().showBigBanner(this)

        // When offline, checkInternet has already shown the no-connection view, and nothing is
        // loaded; in the shown code, onRefresh is the path that loads later.
        if (checkInternet())
            // The presenter receives a mutable copy of the saved source set, not the stored set
            // itself.
            presenter.initialize(PreferenceManager.getInstance().getSources().toMutableList())

    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        progressMessage.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the views' layout space, so the list does not shift when progress hides.
        progressBar.visibility = View.INVISIBLE
        progressMessage.visibility = View.INVISIBLE
    }

    override fun showNews(news: List<News>) {
        // Stops the spinner started by a swipe; it has no effect for the first load from onCreate.
        swipeToRefreshLayout.isRefreshing = false
        newsAdapter.news = news
        newsAdapter.notifyDataSetChanged()
    }


    private fun loadBannerAd(index: Int, items: List<Any>) {
        if (index >= items.size) {
            return
        }

        val item: Any = items[index]
        if (item !is AdView) {
            throw ClassCastException("Expected item at index $index to be a banner ad ad.")
        }

        item.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The next banner ad is loaded only after this one has loaded.
                loadBannerAd(index + ITEMS_PER_AD, items)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // The previous banner ad failed to load. Try to load the next banner ad in the
                // items list.
                loadBannerAd(index + ITEMS_PER_AD, items)
            }
        }
        item.loadAd(AdRequest.Builder().build())
    }

    override fun onRefresh() {
        if (checkInternet()) {
            // Clears the old rows so the list is empty while reloading; only the message is shown,
            // and the swipe spinner is still running.
            newsAdapter.news = ArrayList()
            newsAdapter.notifyDataSetChanged()
            progressMessage.visibility = View.VISIBLE
            presenter.refresh(PreferenceManager.getInstance().getSources().toMutableList())
        }
        else {
            // Without this, the swipe spinner would keep spinning when there is no connection to
            // load from.
            swipeToRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Returns true when connected; as a side effect it makes exactly one of the list or the
     * no-connection view visible, and when offline it also hides progress.
     */
    private fun checkInternet() : Boolean{
        return if (NetworkUtil.getConnectivityStatus(this) == NetworkUtil.TYPE_NOT_CONNECTED) {
            hideProgress()
            no_connection.visibility = View.VISIBLE
            allNews.visibility = View.INVISIBLE
            false
        } else{
            allNews.visibility = View.VISIBLE
            no_connection.visibility = View.INVISIBLE
            true
        }
    }

    override fun hideNoInternet() {
        super.hideNoInternet()
        // Runs after the base handling so that list and no-connection visibility match the current
        // connectivity.
        checkInternet()
    }

    private fun openNewsActivity(news: News) {
        if (NetworkUtil.getConnectivityStatus(this) == NetworkUtil.TYPE_NOT_CONNECTED) {
            showNoInternet()
        } else {
            val intent = Intent(this, NewsActivity::class.java)
            // The "NEWS" and "AD" keys must match what the started activity reads; AD carries the
            // presenter's banner decision.
            intent.putExtra("NEWS", news)
            intent.putExtra("AD", presenter.isShowBigBanner())
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The action bar home/up action should open the drawer.
        when (item?.itemId){
            android.R.id.home -> {
                drawerLayout.openDrawer(Gravity.START)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupDrawerContent() {
        navigation.setNavigationItemSelectedListener(
            object: NavigationView.OnNavigationItemSelectedListener{
                override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                    selectDrawerItem(menuItem)
                    // Returning true marks every drawer item as handled, including ids that
                    // selectDrawerItem ignores.
                    return true
                }
            })
    }

    private fun selectDrawerItem(menuItem: MenuItem) {
        when(menuItem.itemId){
            R.id.day_night -> chooseDayNightMode()
            R.id.rate -> goToAppPage()
            R.id.sources -> editSources()
        }
    }

    private fun goToAppPage(){
        val appPackageName = packageName
        // Tries the market: scheme first; if no app handles it, ActivityNotFoundException triggers
        // the web URL fallback.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            )
        } catch (e: android.content.ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    private fun setupDrawerToggle(): ActionBarDrawerToggle {
        // Passing the toolbar lets the toggle draw its icon there; drawer_layout is the same view
        // stored in drawerLayout.
        return ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.drawer_open, R.string.drawer_close)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Keeps the toggle's icon state in line with the new configuration.
        drawerToggle.onConfigurationChanged(newConfig)
    }

    private fun chooseDayNightMode() {
        val builderSingle = AlertDialog.Builder(this, R.style.DialogStyle)
        builderSingle.setTitle(R.string.choose_mode)

        val arrayAdapter = ArrayAdapter<String>(this, R.layout.dialog_item)
        arrayAdapter.addAll(resources.getStringArray(R.array.day_night).toList())

        // The preselected row index comes from DayNightController.getNumber(), so it has to follow
        // the order of the day_night string array.
        builderSingle.setSingleChoiceItems(arrayAdapter, DayNightController.getNumber(), object: DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // The chosen index is mapped back to its label, and the label is turned into the
                // stored integer code.
                val mode = resources.getStringArray(R.array.day_night)[which]
                PreferenceManager.getInstance()
                        .setDayNightMode(DayNightController.getIntegerCode(this@AllNewsActivity, mode))
                DayNightController.setMode()
                dialog!!.dismiss()
                // Recreating the activity makes the newly applied mode take effect on this screen.
                recreate()
            }
        })

        builderSingle.show()
    }

    private fun editSources() {
        // The dialog has no buttons, so it closes only by back or by touching outside it.
        var builderSingle = AlertDialog.Builder(this, R.style.DialogStyle)
        builderSingle.setTitle(R.string.change_sources)
        builderSingle.setMessage(R.string.refresh)
        var arrayAdapter = SourcesAdapter(this)

        val editView = layoutInflater.inflate(R.layout.edit, null)
        editView.findViewById<ListView>(R.id.sourceList).adapter = arrayAdapter

        // Sources are saved as a set, so an entry that is already saved is stored once; the news
        // list is not reloaded here and picks up the change on the next refresh.
        editView.findViewById<Button>(R.id.add).onClick {
            val list = PreferenceManager.getInstance().getSources().toMutableList()
            list.add(editView.findViewById<EditText>(R.id.new_source).text.toString())
            PreferenceManager.getInstance().setSources(list.toSet())
            arrayAdapter.add(editView.findViewById<EditText>(R.id.new_source).text.toString())
            arrayAdapter.notifyDataSetChanged()
        }

        builderSingle.setView(editView)
        builderSingle.show()
    }

    companion object {
        var ITEMS_PER_AD = 4
    }
}
