// Stand-in for RapidDecoder, which no registry serves: binds a bitmap to an ImageView.
package rapid.decoder.a;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class i extends m<ImageView> {

    private i(ImageView view) {
        super(view);
    }

    public static i a(ImageView view) {
        return new i(view);
    }

    /** Shows the colour as a placeholder until the bitmap arrives. */
    public m<ImageView> c(int color) {
        ImageView view = j();
        if (view != null) {
            view.setImageDrawable(new ColorDrawable(color));
        }
        return this;
    }

    @Override
    protected void show(ImageView target, Drawable drawable) {
        target.setImageDrawable(drawable);
    }
}
