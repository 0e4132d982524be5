// Stand-in for RapidDecoder, which no registry serves: a bitmap decoder over BitmapFactory. The
// factories name the source; the decoder then scales, crops and decodes it.
package rapid.decoder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileDescriptor;

public abstract class e {

    public static p a(String path) {
        return new p(null, path, null, null, 0, null, null);
    }

    public static p a(Context context, String path) {
        return new p(context, path, null, null, 0, null, null);
    }

    public static p a(Context context, Uri uri) {
        return new p(context, null, uri, null, 0, null, null);
    }

    /** Decodes the image stored in the first column of the projection, as contact photos are. */
    public static p a(Context context, Uri uri, String[] projection) {
        return new p(context, null, uri, null, 0, null, projection);
    }

    public static p a(Resources resources, int resId) {
        return new p(null, null, null, resources, resId, null, null);
    }

    public static p a(FileDescriptor fd) {
        return new p(null, null, null, null, 0, fd, null);
    }

    /** The width of the source image, or 0 when it can't be read. */
    public abstract int h();

    /** The height of the source image, or 0 when it can't be read. */
    public abstract int i();

    /** Scales the result to width x height; a 0 side keeps the aspect ratio. */
    public abstract e a(int width, int height);

    /** Asks for a bitmap that can be drawn on. */
    public abstract e i(boolean mutable);

    /** Decodes the bitmap, or gives null when the source can't be decoded. */
    public abstract Bitmap w();

    /** Decodes and hands the bitmap to the binder. */
    public void a(rapid.decoder.a.m<?> binder) {
        Bitmap bitmap = w();
        if (bitmap != null) {
            binder.a(bitmap, false);
        }
    }
}
