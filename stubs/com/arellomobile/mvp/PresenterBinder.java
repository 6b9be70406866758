// Stand-in for Moxy 1.5, which no served registry has: the members this app calls, doing their work.
package com.arellomobile.mvp;

import com.arellomobile.mvp.presenter.PresenterField;

import java.util.List;

/**
 * Found by name as {@code <Activity>$$PresentersBinder}.
 */
public abstract class PresenterBinder<PresentersContainer> {
    public abstract List<PresenterField<PresentersContainer>> getPresenterFields();
}
