/*
 * Rx action that passes each emitted group to SearchController.showResults.
 */
package io.ilauncher.launcher.search;

import rx.functions.Action1;

final class ShowResultsAction implements Action1 {
    private final SearchController controller;

    private ShowResultsAction(SearchController controller) {
        this.controller = controller;
    }

    public static Action1 create(SearchController controller) {
        return new ShowResultsAction(controller);
    }

    @Override
    public void call(Object o) {
        controller.showResults((ResultGroup) o);
    }
}
