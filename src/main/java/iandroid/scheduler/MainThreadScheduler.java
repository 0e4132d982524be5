package iandroid.scheduler;

import android.os.Handler;

import iandroid.os.MainHandler;

import rx.l;
import rx.m;

public final class MainThreadScheduler extends l {

    private final Handler handler;
    private static MainThreadScheduler instance;

    public static MainThreadScheduler getInstance() {
        if (instance == null) {
            synchronized (MainThreadScheduler.class) {
                instance = new MainThreadScheduler(MainHandler.getHandler());
            }
        }
        return instance;
    }

    public MainThreadScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public m b() {
        return new HandlerWorker(handler);
    }
}
