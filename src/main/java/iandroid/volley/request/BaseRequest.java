package iandroid.volley.request;

import android.content.Context;

import com.android.a.aa;
import com.android.a.p;

import iandroid.volley.RequestHelper;

public abstract class BaseRequest<T> extends p<T> {

    private rx.f.a_2<T> subject;
    private rx.a_2<T> observable;

    public BaseRequest(int method, String url) {
        super(method, url, null);
    }

    @Override
    protected void a(T response) {
        if (!g() && subject != null) {
            subject.a_(response);
            subject.k_();
        }
    }

    @Override
    public void b(aa error) {
        if (!g()) {
            super.b(error);
            if (subject != null) {
                subject.a(error);
            }
        }
    }

    public rx.a_2<T> asObservable(Context context) {
        if (observable == null) {
            subject = rx.f.a_2.d();
            // the request is queued once the observable is subscribed to
            observable = subject.a(() -> addToQueue(context));
        }
        return observable;
    }

    private void addToQueue(Context context) {
        RequestHelper.add(context, this);
    }
}
