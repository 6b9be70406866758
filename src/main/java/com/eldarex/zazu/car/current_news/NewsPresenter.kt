/*
 * Holds the news item and sends it to the view, wrapped in progress calls.
 */
package com.eldarex.zazu.car.current_news

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.eldarex.zazu.car.News

@InjectViewState
class NewsPresenter: MvpPresenter<NewsView>() {

    var news: News? = null

    fun initialize(news: News) {
        // Only the first item is kept, but the item passed in is the one shown.
        if (this.news == null) this.news = news
        viewState.showProgress()
        viewState.showNews(news)
        viewState.hideProgress()

    }

}
