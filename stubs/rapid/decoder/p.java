// Stand-in for RapidDecoder, which no registry serves: the decoder of one source (a file path, a
// content Uri, a resource or a file descriptor), handing the decoding to BitmapFactory.
package rapid.decoder;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

/**
 * Setters only record the requested config, size, scale type, region and mutability. The work
 * happens in w(). It reads the source bounds once (width stays -1 until then), clips the region to
 * them, fills a missing output side from the window's aspect ratio and centre-crops for
 * CENTER_CROP. It then decodes with the largest power-of-two sample that keeps both sides at least
 * the output size. The decoded bitmap is returned as is only when window, size, config and
 * mutability already match; otherwise it is drawn into a new bitmap and recycled. decode tries
 * file descriptor, resource, path, cursor blob, then stream, and turns failures of the last two
 * into null.
 */
public class p extends e {
    private final Context context;
    private final String path;
    private final Uri uri;
    private final Resources resources;
    private final int resId;
    private final FileDescriptor fd;
    private final String[] projection;

    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private boolean mutable;
    private boolean filter = true;
    private int targetWidth;
    private int targetHeight;
    private ImageView.ScaleType scaleType;
    private Rect region;
    private int width = -1;
    private int height;

    p(Context context, String path, Uri uri, Resources resources, int resId, FileDescriptor fd,
            String[] projection) {
        this.context = context;
        this.path = path;
        this.uri = uri;
        this.resources = resources;
        this.resId = resId;
        this.fd = fd;
        this.projection = projection;
    }

    public p b(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    /** Both callers pass false: the bitmap is decoded by BitmapFactory either way. */
    public p h(boolean useBuiltInDecoder) {
        return this;
    }

    public p a(ak quality) {
        config = quality.config;
        filter = true;
        return this;
    }

    /** Fills a width x height frame as the scale type says; CENTER_CROP crops the overflow. */
    public p a(int width, int height, ImageView.ScaleType scaleType) {
        targetWidth = width;
        targetHeight = height;
        this.scaleType = scaleType;
        return this;
    }

    /** Keeps only this part of the source image. */
    public p a(int left, int top, int right, int bottom) {
        region = new Rect(left, top, right, bottom);
        return this;
    }

    @Override
    public p a(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        scaleType = null;
        return this;
    }

    @Override
    public p i(boolean mutable) {
        this.mutable = mutable;
        return this;
    }

    @Override
    public int h() {
        readBounds();
        return width;
    }

    @Override
    public int i() {
        readBounds();
        return height;
    }

    private void readBounds() {
        if (width < 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inScaled = false;
            decode(options);
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
        }
    }

    @Override
    public Bitmap w() {
        readBounds();
        if (width == 0 || height == 0) {
            return null;
        }
        Rect source = region != null ? new Rect(region) : new Rect(0, 0, width, height);
        if (!source.intersect(0, 0, width, height)) {
            return null;
        }
        int outWidth = targetWidth;
        int outHeight = targetHeight;
        if (outWidth == 0 && outHeight == 0) {
            outWidth = source.width();
            outHeight = source.height();
        } else if (outWidth == 0) {
            outWidth = rapid.decoder.d.a_2.b(source.width(), source.height(), outHeight);
        } else if (outHeight == 0) {
            outHeight = rapid.decoder.d.a_2.a(source.width(), source.height(), outWidth);
        }
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            cropToAspect(source, outWidth, outHeight);
        }

        // A power-of-two sample size that still leaves at least the output size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inMutable = mutable;
        options.inDither = config == Bitmap.Config.RGB_565;
        options.inScaled = false;
        int sample = 1;
        while (source.width() / (sample * 2) >= outWidth && source.height() / (sample * 2) >= outHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap decoded = decode(options);
        if (decoded == null) {
            return null;
        }

        // The decoded bitmap may be sampled down, so the source window is scaled with it.
        float sx = decoded.getWidth() / (float) width;
        float sy = decoded.getHeight() / (float) height;
        Rect sampled = new Rect(Math.round(source.left * sx), Math.round(source.top * sy),
                Math.round(source.right * sx), Math.round(source.bottom * sy));
        if (sampled.equals(new Rect(0, 0, decoded.getWidth(), decoded.getHeight()))
                && outWidth == decoded.getWidth() && outHeight == decoded.getHeight()
                && decoded.getConfig() == config && (!mutable || decoded.isMutable())) {
            return decoded;
        }
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, config);
        Paint paint = new Paint(filter ? Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG : 0);
        new Canvas(result).drawBitmap(decoded, sampled, new Rect(0, 0, outWidth, outHeight), paint);
        decoded.recycle();
        return result;
    }

    /** Shrinks the source window around its centre to the output's aspect ratio. */
    private static void cropToAspect(Rect source, int outWidth, int outHeight) {
        long cross = (long) source.width() * outHeight - (long) source.height() * outWidth;
        if (cross > 0) {
            int w = (int) ((long) source.height() * outWidth / outHeight);
            source.left += (source.width() - w) / 2;
            source.right = source.left + w;
        } else if (cross < 0) {
            int h = (int) ((long) source.width() * outHeight / outWidth);
            source.top += (source.height() - h) / 2;
            source.bottom = source.top + h;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) {
        if (fd != null) {
            return BitmapFactory.decodeFileDescriptor(fd, null, options);
        }
        if (resources != null) {
            return BitmapFactory.decodeResource(resources, resId, options);
        }
        if (path != null) {
            return BitmapFactory.decodeFile(path, options);
        }
        if (projection != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                byte[] data = cursor != null && cursor.moveToNext() ? cursor.getBlob(0) : null;
                return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } catch (RuntimeException e) {
                return null;
            }
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
