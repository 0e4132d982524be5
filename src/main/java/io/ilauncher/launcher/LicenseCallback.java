/*
 * Bridges the licensing library's callbacks to an rx Subscriber: each callback emits exactly one
 * Boolean and then completes the stream.
 */
package io.ilauncher.launcher;

final class LicenseCallback implements com.google.android.b.a.m {
    final rx.Subscriber subscriber;

    LicenseCallback(rx.Subscriber timeOutSubscriber) {
        this.subscriber = timeOutSubscriber;
    }

    @Override
    public void a(int code) {
        subscriber.onNext(true);
        subscriber.onCompleted();
    }

    @Override
    public void b(int i) {
        subscriber.onNext(false);
        subscriber.onCompleted();
    }

    @Override
    public void c(int i) {
        // Reuses b, so this callback also emits false and completes.
        b(0);
    }
}
