package iandroid.volley.request;

import com.android.a.n;
import com.android.a.u;
import com.google.a.d_2;
import com.google.a.k;
import com.google.a.r;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public abstract class ApiRequest<T> extends BaseRequest<T> {

    private final Class<T> responseClass;
    private static k gson;

    public ApiRequest(int method, String url, Class<T> responseClass) {
        super(method, "http://app-backend.example/api" + url);
        this.responseClass = responseClass;
    }

    @Override
    protected u<T> a(n response) {
        T entity = null;
        try {
            entity = getGson().a(new InputStreamReader(
                new ByteArrayInputStream(response.b)), responseClass);
        } catch (Throwable ignored) {

        }
        return u.a(entity, null);
    }

    public static k getGson() {
        if (gson == null) {
            gson = new r()
                .a(d_2.LOWER_CASE_WITH_UNDERSCORES)
                .a();
        }
        return gson;
    }

}
