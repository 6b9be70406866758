/*
 * Gives Moxy the single presenter field of AllNewsActivity: a local presenter named "presenter" of
 * type AllNewsPresenter. providePresenter creates a new instance, and bind stores it into the
 * activity's lateinit field.
 */
package com.eldarex.zazu.car.all_news

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `AllNewsActivity$$PresentersBinder` : PresenterBinder<AllNewsActivity>(){

    override fun getPresenterFields(): MutableList<PresenterField<AllNewsActivity>> {
        val presenters = ArrayList<PresenterField<AllNewsActivity>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<AllNewsActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        AllNewsPresenter::class.java
    ) {

        override fun bind(target: AllNewsActivity, presenter: MvpPresenter<*>?) {
            // The unchecked cast throws ClassCastException if a presenter of another type is
            // passed in.
            target.presenter = presenter as AllNewsPresenter
        }

        override fun providePresenter(delegated: AllNewsActivity): MvpPresenter<*> {
            return AllNewsPresenter()
        }
    }

}
