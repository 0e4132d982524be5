package iandroid.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import rx.g.g;
import rx.m;
import rx.p;

class HandlerWorker extends m {

    final Handler handler;
    private final rx.g.b_2 subscriptions = new rx.g.b_2();

    HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void j_() {
        subscriptions.j_();
    }

    @Override
    public boolean b() {
        return subscriptions.b();
    }

    @Override
    public p a(rx.b.a_2 action, long delayTime, TimeUnit timeUnit) {
        if (subscriptions.b()) {
            return g.b();
        }

        rx.internal.c.g scheduledAction = new rx.internal.c.g(action);
        scheduledAction.a(subscriptions);
        subscriptions.a(scheduledAction);
        handler.postDelayed(scheduledAction, timeUnit.toMillis(delayTime));

        scheduledAction.a(g.a(new RemoveCallbackAction(this, scheduledAction)));

        return scheduledAction;
    }

    @Override
    public p a(rx.b.a_2 action) {
        // already on the main thread: run right away
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.a();
            return g.b();
        }
        return this.a(action, 0L, TimeUnit.MILLISECONDS);
    }
}
