/*
 * Rx action that calls addSearchOptions on the controller. startSearch runs it on completion, so
 * the search options appear even when no provider emits a group.
 */
package io.ilauncher.launcher.search;

import rx.functions.Action0;

final class AddOptionsAction implements Action0 {
    private final SearchController controller;

    private AddOptionsAction(SearchController controller) {
        this.controller = controller;
    }

    public static Action0 create(SearchController controller) {
        return new AddOptionsAction(controller);
    }

    @Override
    public void call() {
        controller.addSearchOptions();
    }
}
