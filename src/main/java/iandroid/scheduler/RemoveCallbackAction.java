package iandroid.scheduler;

import rx.internal.c.g;

class RemoveCallbackAction implements rx.b.a_2 {

    final HandlerWorker handlerWorker;
    final g runnable;

    RemoveCallbackAction(HandlerWorker handlerWorker, g runnable) {
        this.handlerWorker = handlerWorker;
        this.runnable = runnable;
    }

    @Override
    public void a() {
        handlerWorker.handler.removeCallbacks(runnable);
    }
}
