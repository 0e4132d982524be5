/*
 * Turns a Volley request into an RxJava Observable through a PublishSubject. Subscribing to the
 * observable adds the request to the shared queue, and the response or error is then pushed to
 * subscribers. Nothing is emitted once the request is canceled.
 */
package iandroid.volley.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import iandroid.volley.RequestHelper;

public abstract class BaseRequest<T> extends Request<T> {

    private rx.subjects.PublishSubject<T> subject;
    private rx.Observable<T> observable;

    public BaseRequest(int method, String url) {
        // No error listener is passed, so errors reach callers only through the subject.
        super(method, url, null);
    }

    @Override
    protected void deliverResponse(T response) {
        // Emits one value and then completes. Nothing is emitted when the request is canceled or
        // when asObservable was never called.
        if (!isCanceled() && subject != null) {
            subject.onNext(response);
            subject.onCompleted();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (!isCanceled()) {
            // The superclass call runs first; the subject then gets the same error.
            super.deliverError(error);
            if (subject != null) {
                subject.onError(error);
            }
        }
    }

    public rx.Observable<T> asObservable(Context context) {
        // Every call after the first returns the same observable. Each new subscription runs
        // doOnSubscribe again, so each one adds this request to the queue.
        if (observable == null) {
            subject = rx.subjects.PublishSubject.create();
            // the request is queued once the observable is subscribed to
            observable = subject.doOnSubscribe(() -> addToQueue(context));
        }
        return observable;
    }

    private void addToQueue(Context context) {
        RequestHelper.add(context, this);
    }
}
