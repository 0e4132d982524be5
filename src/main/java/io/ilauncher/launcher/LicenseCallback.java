package io.ilauncher.launcher;

/**
 * Every callback passes one Boolean to a_ and then calls k_. Here c reports false, the same as b.
 */
final class LicenseCallback implements com.google.android.b.a.m {
    final rx.o subscriber;

    LicenseCallback(rx.o timeOutSubscriber) {
        this.subscriber = timeOutSubscriber;
    }

    @Override
    public void a(int code) {
        subscriber.a_(true);
        subscriber.k_();
    }

    @Override
    public void b(int i) {
        subscriber.a_(false);
        subscriber.k_();
    }

    @Override
    public void c(int i) {
        b(0);
    }
}
