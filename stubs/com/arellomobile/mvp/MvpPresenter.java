// Stand-in for Moxy 1.5, which no served registry has: the members this app calls, doing their work.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class MvpPresenter<View extends MvpView> {
    private final MvpViewState<View> mViewState;

    @SuppressWarnings("unchecked")
    public MvpPresenter() {
        try {
            ViewStateProvider provider = (ViewStateProvider)
                    Class.forName(getClass().getName() + "$$ViewStateProvider").newInstance();
            mViewState = (MvpViewState<View>) provider.getViewState();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No view state provider for " + getClass().getName(), e);
        }
    }

    public void attachView(View view) {
        mViewState.attachView(view);
    }

    public void detachView(View view) {
        mViewState.detachView(view);
    }

    /**
     * The view state, which is also a View: what is called on it reaches the attached views.
     */
    @SuppressWarnings("unchecked")
    public View getViewState() {
        return (View) mViewState;
    }
}
