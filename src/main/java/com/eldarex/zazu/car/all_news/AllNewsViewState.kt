/*
 * Stands between the presenter and its attached views. Each call wraps itself in a command,
 * records it in mViewCommands and then forwards the call to every attached view. With no view
 * attached, the command is only recorded, so it can be replayed when a view attaches. The inner
 * command classes hold the call's arguments and replay them through apply.
 */
package com.eldarex.zazu.car.all_news

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.eldarex.zazu.car.News

// Moxy looks this class up by its name
class `AllNewsView$$State` : MvpViewState<AllNewsView>(), AllNewsView {
    override fun showProgress() {
        val showProgressCommand = ShowProgressCommand()
        // beforeApply runs before the view check, so the call is stored even when no view receives
        // it.
        this.mViewCommands.beforeApply(showProgressCommand)

        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showProgress()
        }
        // afterApply is reached only when at least one view got the call.
        this.mViewCommands.afterApply(showProgressCommand)
    }

    override fun hideProgress() {
        val hideProgressCommand = HideProgressCommand()
        this.mViewCommands.beforeApply(hideProgressCommand)

        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.hideProgress()
        }
        this.mViewCommands.afterApply(hideProgressCommand)
    }

    override fun showNews(news: List<News>) {
        val showNewsCommand = ShowNewsCommand(news)
        this.mViewCommands.beforeApply(showNewsCommand)

        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showNews(news)
        }
        this.mViewCommands.afterApply(showNewsCommand)
    }

    inner class ShowProgressCommand : ViewCommand<AllNewsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AllNewsView) {
            mvpView.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<AllNewsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AllNewsView) {
            mvpView.hideProgress()
        }
    }

    inner class ShowNewsCommand(@JvmField val news: List<News>) : ViewCommand<AllNewsView>("showNews", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AllNewsView) {
            mvpView.showNews(news)
        }
    }
}
