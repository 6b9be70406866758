/*
 * These are the commands the presenter sends to the news screen; AddToEndSingleStrategy keeps only
 * each command's latest call for replay to a view attached later.
 */
package com.eldarex.zazu.car.all_news

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.eldarex.zazu.car.News

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface AllNewsView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showNews(news: List<News>)
}
