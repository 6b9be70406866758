// Stand-in for Moxy 1.5, which no served registry has: the members this app calls, doing their work.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Found by name as {@code <Presenter>$$ViewStateProvider}.
 */
public abstract class ViewStateProvider {
    public abstract MvpViewState<? extends MvpView> getViewState();
}
