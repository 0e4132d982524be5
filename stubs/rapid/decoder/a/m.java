// Stand-in for RapidDecoder, which no registry serves: puts a decoded bitmap on a view. The view
// is held weakly, so a binder does not keep a recycled row alive.
package rapid.decoder.a;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class m<T extends View> {
    private final WeakReference<T> view;
    private a_2 drawableFactory;

    protected m(T view) {
        this.view = new WeakReference<>(view);
    }

    /** The view, or null once it is gone. */
    public T j() {
        return view.get();
    }

    /** Sets the factory that makes the drawable shown for each bitmap. */
    public m<T> a(a_2 factory) {
        drawableFactory = factory;
        return this;
    }

    /** Shows the bitmap on the view, through the drawable factory when one is set. */
    public void a(Bitmap bitmap, boolean isAsync) {
        T target = j();
        if (target == null || bitmap == null) {
            return;
        }
        Drawable drawable = drawableFactory != null ? drawableFactory.a(target.getContext(), bitmap)
                : new BitmapDrawable(target.getResources(), bitmap);
        show(target, drawable);
    }

    protected abstract void show(T target, Drawable drawable);
}
