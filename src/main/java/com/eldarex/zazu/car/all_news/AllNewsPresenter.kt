package com.eldarex.zazu.car.all_news

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.eldarex.zazu.car.News
import com.eldarex.zazu.car.RssApp
import com.eldarex.zazu.car.model.Rss

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale

@InjectViewState
class AllNewsPresenter : MvpPresenter<AllNewsView>() {
    private var initialized = false
    private var howMuchOpened = 0
    private var howMuchCreated = 0
    val news = mutableListOf<News>()
    var sources: List<String>? = mutableListOf()
    /**
     * Locale.ENGLISH lets English day and month names in pubDate parse on any device locale.
     * Loads that run at once share it, so it parses under its own lock.
     */
    private val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)

    /**
     * True on every fourth call: the 4th, 8th, 12th and so on.
     */
    fun isShowBigBanner(): Boolean {
        howMuchOpened++
        return howMuchOpened % 4 == 0
    }

    /**
     * True only on the first call.
     */
    fun isShowBigBannerInStart(): Boolean {
        howMuchCreated++
        return howMuchCreated == 1
    }

    /**
     * Sources are stored on every call, but loading runs only once; later loads go through
     * refresh.
     */
    fun initialize(sources: List<String>?) {
        this.sources = sources
        if (!initialized) {
            initialized = true

            viewState.showProgress()

            loadNews(sources)
        }
    }

    fun refresh(sources: List<String>?) {
        loadNews(sources)
    }

    private fun loadNews(sources: List<String>?) {
        // Cleared first, so the list holds no old items while a refresh loads.
        news.clear()

        val list = mutableListOf<Observable<Rss>?>()

        // Null sources give no requests, and a source whose request throws or fails is skipped.
        sources?.forEach {
            try {
                list.add(RssApp.rssApi?.getData(it)?.onErrorResumeNext(Observable.empty()))
            } catch (e: Exception) {
                // a source that cannot be requested is skipped
            }
        }

        // An unparsable pubDate switches to an empty result. Each load collects its items in a
        // list of its own, and onSuccess puts them in news on the main thread, so a refresh during
        // a load neither mixes nor doubles the two.
        Observable.merge(list)
                ?.toList()
                ?.flatMap { rssList: List<Rss> ->
                    val loaded = mutableListOf<News>()
                    for (rss in rssList) {
                        for (itemRss in rss.channel.item) {
                            loaded.add(
                                    News(itemRss.title, itemRss.description, itemRss.content, itemRss.link,
                                            synchronized(formatter) { formatter.parse(itemRss.pubDate) }, itemRss.link, itemRss.enclosure, itemRss.altEnclosure))
                        }
                        // Newest first.
                        loaded.sortWith(Comparator { p1, p2 ->
                            when {
                                p1.date > p2.date -> -1
                                p1.date < p2.date -> 1
                                else -> 0
                            }
                        })
                    }
                    return@flatMap Single.just(loaded)
                }
                ?.subscribeOn(Schedulers.io())
                ?.onErrorResumeNext(Single.just(mutableListOf()))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onSuccess = {
                        news.clear()
                        news.addAll(it)
                        viewState.showNews(news)
                        viewState.hideProgress()
                    })
    }
}
