/*
 * Base for JSON API requests. It prefixes each path with a base URL taken from a system property,
 * and parses response bodies into the given class with a shared Gson configured for underscore
 * field names. Parse failures become Volley ParseErrors, and successful results are delivered
 * without a cache entry.
 */
package iandroid.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public abstract class ApiRequest<T> extends BaseRequest<T> {

    private final Class<T> responseClass;
    private static Gson gson;

    public ApiRequest(int method, String url, Class<T> responseClass) {
        // The system property points the requests at another server, such as a test's own.
        super(method, System.getProperty("iandroid.api.url", "http://app-backend.example/api") + url);
        this.responseClass = responseClass;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        T entity = null;
        try {
            // The whole body is parsed into responseClass; an empty or invalid body lands in the
            // catch.
            entity = getGson().fromJson(new InputStreamReader(
                new ByteArrayInputStream(response.data)), responseClass);
        } catch (Throwable t) {
            // Any throwable from parsing is reported as a ParseError instead of escaping.
            return Response.error(new ParseError(t));
        }
        // A null cache entry means Volley writes nothing for this response to its cache.
        return Response.success(entity, null);
    }

    /**
     * Built lazily on first use. A Java field signInToken maps to the JSON key sign_in_token.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        }
        return gson;
    }

}
