// Stand-in for Moxy 1.5, which no served registry has: the members this app calls, doing their work.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of commands a view state replays to a view that attaches; each command's strategy
 * decides what stays in it.
 */
public class ViewCommands<View extends MvpView> {
    private final List<ViewCommand<View>> state = new ArrayList<>();

    public void beforeApply(ViewCommand<View> viewCommand) {
        strategy(viewCommand).beforeApply(state, viewCommand);
    }

    public void afterApply(ViewCommand<View> viewCommand) {
        strategy(viewCommand).afterApply(state, viewCommand);
    }

    public void reapply(View view) {
        for (ViewCommand<View> command : new ArrayList<>(state)) {
            command.apply(view);
            afterApply(command);
        }
    }

    private StateStrategy strategy(ViewCommand<View> viewCommand) {
        try {
            return viewCommand.getStrategyType().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
