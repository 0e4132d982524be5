/*
 * Runs RxJava actions through an Android Handler, optionally after a delay. Every scheduled action
 * is kept in a composite subscription, so unsubscribing the worker cancels all of them together.
 * Each action also carries a cleanup that removes its pending callback from the handler. An action
 * scheduled without a delay runs right away when the caller is already on the main thread.
 */
package iandroid.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

class HandlerWorker extends Scheduler.Worker {

    final Handler handler;
    /**
     * Holds every action that is still live; unsubscribing it unsubscribes each of them.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    @Override
    public Subscription schedule(rx.functions.Action0 action, long delayTime, TimeUnit timeUnit) {
        // Once the worker is unsubscribed nothing is posted, and the caller gets a subscription
        // that is already unsubscribed.
        if (subscriptions.isUnsubscribed()) {
            return Subscriptions.unsubscribed();
        }

        rx.internal.schedulers.ScheduledAction scheduledAction = new rx.internal.schedulers.ScheduledAction(action);
        // Ties the action to the composite, both ways, so the worker's unsubscribe reaches it.
        scheduledAction.addParent(subscriptions);
        subscriptions.add(scheduledAction);
        handler.postDelayed(scheduledAction, timeUnit.toMillis(delayTime));

        // Unsubscribing the returned action also takes it off the handler's queue, so a delayed
        // action that is cancelled never runs.
        scheduledAction.add(Subscriptions.create(new RemoveCallbackAction(this, scheduledAction)));

        return scheduledAction;
    }

    @Override
    public Subscription schedule(rx.functions.Action0 action) {
        // already on the main thread: run right away
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.call();
            return Subscriptions.unsubscribed();
        }
        return this.schedule(action, 0L, TimeUnit.MILLISECONDS);
    }
}
