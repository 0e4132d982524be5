/*
 * Cleanup action that removes a scheduled action's pending callback from its worker's handler when
 * that action is unsubscribed.
 */
package iandroid.scheduler;

import rx.internal.schedulers.ScheduledAction;

class RemoveCallbackAction implements rx.functions.Action0 {

    final HandlerWorker handlerWorker;
    final ScheduledAction runnable;

    RemoveCallbackAction(HandlerWorker handlerWorker, ScheduledAction runnable) {
        this.handlerWorker = handlerWorker;
        this.runnable = runnable;
    }

    @Override
    public void call() {
        // Removing a callback that has already run or was never posted changes nothing.
        handlerWorker.handler.removeCallbacks(runnable);
    }
}
