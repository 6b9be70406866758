// Stand-in for Moxy 1.5, which no served registry has: the members this app calls, doing their work.
package com.arellomobile.mvp.presenter;

/**
 * Marks a presenter field that {@code <Activity>$$PresentersBinder} fills.
 */
public @interface InjectPresenter {
}
