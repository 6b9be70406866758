/*
 * Supplies the queue-backed view state, so NewsPresenter's viewState calls reach attached views or
 * wait for them.
 */
package com.eldarex.zazu.car.current_news

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/* Generated view state provider from presenter annotations */
class `NewsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `NewsView$$State`()
    }
}
