/*
 * RxJava scheduler whose workers post work to a given Handler. getInstance lazily builds one
 * shared instance bound to MainHandler's handler, while the public constructor allows other
 * handlers.
 */
package iandroid.scheduler;

import android.os.Handler;

import iandroid.os.MainHandler;

import rx.Scheduler;

public final class MainThreadScheduler extends Scheduler {

    private final Handler handler;
    private static volatile MainThreadScheduler instance;

    /**
     * Double-checked locking on the volatile field means the shared instance is built only once,
     * even when several threads race on the first call.
     */
    public static MainThreadScheduler getInstance() {
        if (instance == null) {
            synchronized (MainThreadScheduler.class) {
                if (instance == null)
                    instance = new MainThreadScheduler(MainHandler.getHandler());
            }
        }
        return instance;
    }

    public MainThreadScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Worker createWorker() {
        // Each call returns a new worker with its own set of pending actions, sharing only the
        // handler.
        return new HandlerWorker(handler);
    }
}
