/*
 * Declares the commands the presenter sends. AddToEndSingleStrategy keeps one queued entry per
 * command and replays the latest one to views that attach later.
 */
package com.eldarex.zazu.car.current_news

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.eldarex.zazu.car.News

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface NewsView: MvpView {

    fun showProgress()

    fun hideProgress()

    fun showNews(news: News)

}
