// Stand-in for RapidDecoder, which no registry serves: binds a bitmap to a TextView as the
// compound drawable on one side, at a fixed size.
package rapid.decoder.a;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public class k extends m<TextView> {
    private final int gravity;
    private final int width;
    private final int height;

    private k(TextView view, int gravity, int width, int height) {
        super(view);
        this.gravity = gravity;
        this.width = width;
        this.height = height;
    }

    public static m<TextView> a(TextView view, int gravity, int width, int height) {
        return new k(view, gravity, width, height);
    }

    @Override
    protected void show(TextView target, Drawable drawable) {
        drawable.setBounds(0, 0, width, height);
        Drawable[] drawables = target.getCompoundDrawables();
        switch (gravity) {
            case Gravity.TOP:
                drawables[1] = drawable;
                break;
            case Gravity.RIGHT:
                drawables[2] = drawable;
                break;
            case Gravity.BOTTOM:
                drawables[3] = drawable;
                break;
            default:
                drawables[0] = drawable;
        }
        target.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
