/*
 * Connects NewsActivity's presenter field to the MVP library. getPresenterFields lists one field,
 * and the library uses that field's binder to create a NewsPresenter when none exists and to
 * assign it to the activity.
 */
package com.eldarex.zazu.car.current_news

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/* Generated presenter binder for NewsActivity */
class `NewsActivity$$PresentersBinder` : PresenterBinder<NewsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<NewsActivity>> {
        val presenters = ArrayList<PresenterField<NewsActivity>>()

        presenters.add(presenterBinder())

        return presenters
    }

    /** Presenter field binder class */
    inner class presenterBinder : PresenterField<NewsActivity>("presenter", PresenterType.LOCAL, null, NewsPresenter::class.java) {

        override fun bind(target: NewsActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NewsPresenter
        }

        /**
         * Returns a presenter with no News; the activity supplies the item afterwards through
         * initialize.
         */
        override fun providePresenter(delegated: NewsActivity): MvpPresenter<*> {
            return NewsPresenter()
        }
    }
}
