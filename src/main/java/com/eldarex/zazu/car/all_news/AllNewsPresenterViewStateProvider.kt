package com.eldarex.zazu.car.all_news

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy looks this class up by its name
class `AllNewsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call gives a new state that records commands for this presenter's views.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AllNewsView$$State`()
}
