// Stand-in for Moxy 1.5, which no served registry has: the members this app calls, doing their work.
package com.arellomobile.mvp;

public interface MvpView {
}
