/*
 * Maps each provider to the Observable that SearchController.queryProvider returns for the
 * preprocessed query.
 */
package io.ilauncher.launcher.search;

import rx.functions.Func1;

final class QueryMapper implements Func1 {
    private final SearchController controller;
    private final String preprocessed;

    private QueryMapper(SearchController controller, String preprocessed) {
        this.controller = controller;
        this.preprocessed = preprocessed;
    }

    public static Func1 create(SearchController controller, String preprocessed) {
        return new QueryMapper(controller, preprocessed);
    }

    @Override
    public Object call(Object input) {
        return controller.queryProvider(preprocessed, (SearchProvider) input);
    }
}
