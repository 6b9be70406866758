/*
 * Implements NewsView by turning each call into a command object, recording it in the command
 * queue and forwarding it to every attached view. Recording happens before the check for views, so
 * calls made while no view is attached are kept and replayed through apply when a view attaches.
 */
package com.eldarex.zazu.car.current_news

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.eldarex.zazu.car.News

/* Generated view state from view interface annotations */
class `NewsView$$State` : MvpViewState<NewsView>(), NewsView {

    override fun showProgress() {
        val viewCommand = ShowProgressCommand()
        // beforeApply records the command under its strategy, which replaces any earlier command
        // with the same name.
        mViewCommands.beforeApply(viewCommand)

        // With no views attached, afterApply is skipped and the recorded command waits for a view.
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showProgress()
        }

        mViewCommands.afterApply(viewCommand)
    }

    override fun hideProgress() {
        val viewCommand = HideProgressCommand()
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.hideProgress()
        }

        mViewCommands.afterApply(viewCommand)
    }

    override fun showNews(news: News) {
        val viewCommand = ShowNewsCommand(news)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showNews(news)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Each command's name and strategy match the interface annotation, and apply repeats the call
     * on a view that attaches later.
     */
    inner class ShowProgressCommand : ViewCommand<NewsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<NewsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.hideProgress()
        }
    }

    inner class ShowNewsCommand(val news: News) : ViewCommand<NewsView>("showNews", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.showNews(news)
        }
    }
}
