// Stand-in for Moxy 1.5, which no served registry has: the members this app calls, doing their work.
package com.arellomobile.mvp;

/**
 * Marks a presenter whose view state is found as {@code <Presenter>$$ViewStateProvider}.
 */
public @interface InjectViewState {
}
