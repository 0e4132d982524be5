// Stand-in for RapidDecoder, which no registry serves: its pools of small drawing objects, so that
// drawing code reuses them instead of allocating on every frame.
package rapid.decoder.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayDeque;

public abstract class n<T> {
    public static final PaintPool a = new PaintPool();
    public static final RectPool b = new RectPool();
    public static final n<RectF> c = new RectFPool();
    public static final n<Point> d = new PointPool();
    public static final n<BitmapFactory.Options> f = new OptionsPool();

    private static final int CAPACITY = 8;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    protected abstract T create();

    protected abstract void reset(T object);

    /** An object from the pool, reset to its defaults. */
    public T d() {
        T object = e();
        reset(object);
        return object;
    }

    /** An object from the pool, with whatever values it was recycled with. */
    public synchronized T e() {
        T object = free.poll();
        return object != null ? object : create();
    }

    /** Hands the object back to the pool, which keeps up to eight. */
    public synchronized void c(T object) {
        if (object != null && free.size() < CAPACITY && !free.contains(object)) {
            free.push(object);
        }
    }

    public static final class PaintPool extends n<Paint> {
        /** A reset Paint with the given flags. */
        public Paint a(int flags) {
            Paint paint = d();
            paint.setFlags(flags);
            return paint;
        }

        @Override
        protected Paint create() {
            return new Paint();
        }

        @Override
        protected void reset(Paint paint) {
            paint.reset();
        }
    }

    public static final class RectPool extends n<Rect> {
        /** A Rect with the given sides. */
        public Rect a(int left, int top, int right, int bottom) {
            Rect rect = e();
            rect.set(left, top, right, bottom);
            return rect;
        }

        @Override
        protected Rect create() {
            return new Rect();
        }

        @Override
        protected void reset(Rect rect) {
            rect.setEmpty();
        }
    }

    static final class RectFPool extends n<RectF> {
        @Override
        protected RectF create() {
            return new RectF();
        }

        @Override
        protected void reset(RectF rect) {
            rect.setEmpty();
        }
    }

    static final class PointPool extends n<Point> {
        @Override
        protected Point create() {
            return new Point();
        }

        @Override
        protected void reset(Point point) {
            point.set(0, 0);
        }
    }

    static final class OptionsPool extends n<BitmapFactory.Options> {
        @Override
        protected BitmapFactory.Options create() {
            return new BitmapFactory.Options();
        }

        @Override
        protected void reset(BitmapFactory.Options options) {
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inMutable = false;
            options.inDither = false;
            options.inScaled = true;
            options.inDensity = 0;
            options.inTargetDensity = 0;
            options.inBitmap = null;
            options.outWidth = 0;
            options.outHeight = 0;
            options.outMimeType = null;
        }
    }
}
