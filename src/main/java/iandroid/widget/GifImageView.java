package iandroid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.resource.Styleables;

public class GifImageView extends View {
    private Movie movie;
    /**
     * -1 means playback has not started; onDraw then restarts the movie at time 0.
     */
    private long lastFrameTime = -1;
    private float scaleX, scaleY;

	/***
     * Perform inflation from XML.
	 */
    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.GifImageView);
        // -1 when no android:src is set; movie then stays null and the view draws nothing.
        int gifId = a.getResourceId(Styleables.GifImageView_android_src, -1);
        a.recycle();

        if (gifId != -1) {
            java.io.InputStream in = getResources().openRawResource(gifId);
            movie = Movie.decodeStream(in);
            iandroid.io.IOUtils.close(in);
        }

        // setLayerType exists only from API 11 on; there the view is drawn through a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

     // Measure the view and its content to determine the measured width and height.
     @Override
     protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         if (movie == null) {
             super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         } else {
             // An EXACTLY spec wins; otherwise the GIF size plus padding is used, capped by
             // AT_MOST. E.g. a 100 px wide GIF, 8 px padding per side and AT_MOST 90 gives 90.
             int widthMode = MeasureSpec.getMode(widthMeasureSpec);
             int widthSize = MeasureSpec.getSize(widthMeasureSpec);
             int heightMode = MeasureSpec.getMode(heightMeasureSpec);
             int heightSize = MeasureSpec.getSize(heightMeasureSpec);

             int w, h;
             if (widthMode == MeasureSpec.EXACTLY)
                 w = widthSize;
             else {
                 w = getPaddingLeft() + movie.width() + getPaddingRight();
                 if (widthMode == MeasureSpec.AT_MOST) w = Math.min(w, widthSize);
             }

             if (heightMode == MeasureSpec.EXACTLY)
                 h = heightSize;
             else {
                 h = getPaddingTop() + movie.height() + getPaddingBottom();
                 if (heightMode == MeasureSpec.AT_MOST) h = Math.min(h, heightSize);
             }

             setMeasuredDimension(w, h);
         }
     }

     /**
      * This is called during layout when the size of this view has changed. If you
      * were just added to the view hierarchy, you're called with the old values of 0.

      * @param w Current width of this view.
      * @param h Current height of this view.
      * @param oldw Old width of this view.
      * @param oldh Old height of this view.
      */
     @Override
     protected void onSizeChanged(int w, int h, int oldw, int oldh) {
         super.onSizeChanged(w, h, oldw, oldh);
         if (movie != null) {
             // The scale stretches the GIF over the whole view, padding included; e.g. a 200 px
             // view and a 100 px GIF give 2.0.
             scaleX = (float) w / (float) movie.width();
             scaleY = (float) h / (float) movie.height();
         }
     }

     @Override
     protected void onDraw(Canvas c) {
         if (movie != null) {
             int now;
             // First frame after start or after becoming visible again: restart at time 0.
             if (lastFrameTime == -1) {
                 lastFrameTime = SystemClock.uptimeMillis();
                 now = 0;
                 movie.setTime(now);
             } else {
                 long t = SystemClock.uptimeMillis();
                 long delta = t - lastFrameTime;
                 int duration = movie.duration();
                 // A movie without animation has a duration of 0.
                 now = duration > 0 ? (int) (delta % duration) : 0;
                 // lastFrameTime advances by whole loops only, so now stays the offset within the
                 // current loop. E.g. duration 1000 and delta 2350 give now 350 and move the base
                 // by 2000. With duration 0 the base follows the clock.
                 lastFrameTime += delta - now;
                 movie.setTime(now);
             }
             int l = getPaddingLeft(), t = getPaddingTop();
             // Skips the canvas save when no scaling is needed.
             if (scaleX == 1 && scaleY == 1) movie.draw(c, l, t);
             else {
                 c.save(Canvas.MATRIX_SAVE_FLAG);
                 // Scales around the padding origin so the top-left corner stays at (l, t).
                 c.scale(scaleX, scaleY, l, t);
                 movie.draw(c, l, t);
                 c.restore();
             }
             // Requests the next frame right away, so the view keeps redrawing while a movie is
             // set.
             invalidate();
         }
     }

     /**
      * Called when the visibility of the view or an ancestor of the view has changed.
      * @param changedView The view whose visibility changed. Could be 'this' or an ancestor view.
      * @param visibility The new visibility of changedView: VISIBLE, INVISIBLE or GONE.
      */
     @Override
     protected void onVisibilityChanged(View changedView, int visibility) {
         super.onVisibilityChanged(changedView, visibility);
         // Resetting here makes playback restart from the first frame when shown again.
         if (visibility != VISIBLE) lastFrameTime = -1;
     }
}
