// Stand-in for RapidDecoder, which no registry serves: turns a decoded bitmap into the drawable a
// binder shows.
package rapid.decoder.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface a_2 {

    Drawable a(Context context, Bitmap bitmap);
}
