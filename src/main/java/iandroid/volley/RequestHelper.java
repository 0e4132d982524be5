package iandroid.volley;

import android.content.Context;

import com.android.a.a.a_2;
import com.android.a.a.d;
import com.android.a.a.i;
import com.android.a.p;
import com.android.a.s;

import java.io.File;

public class RequestHelper {

    private static s queue;

    private static s getQueue(Context context) {
        if (queue == null) {
            final File cacheDir = new File(context.getCacheDir(), "volley");
            a_2 requestQueue = new a_2(new i());
            s newQueue = new s(new d(cacheDir), requestQueue);
            newQueue.a();
            queue = newQueue;
        }
        return queue;
    }

    public static void add(Context context, p request) {
        getQueue(context).a(request);
    }
}
