/*
 * Draws an analog clock face on top of a launcher item's normal icon, with hour, minute and second
 * hands computed from the current time on each draw. The constructor precomputes the hand lengths,
 * centers and stroke widths from the layout settings once, so each draw only needs the time and
 * the item's position.
 */
package io.ilauncher.launcher.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LabelPainter;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.LauncherLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ClockItem extends LauncherItem {

    private boolean showSeconds = true;
    private Paint paint;

    private float hourLength;
    private float minuteLength;
    private float secondLength;
    private float centerX;
    private float centerY;
    private float secondOffsetX;
    private float secondOffsetY;
    private float handStrokeWidth;
    private float secondStrokeWidth;

    /**
     * All geometry is scaled through the layout settings; when App.getModel() returns null, none
     * of it is set and the paint stays null.
     */
    public ClockItem(boolean showSeconds) {
        this.showSeconds = showSeconds;
        WallpaperController controller = App.getModel();
        if (controller != null) {
            LauncherLayout settings = controller.getSettings();
            hourLength = settings.ratioToIconWidth(10.5f);
            minuteLength = settings.ratioToIconWidth(16.5f);
            secondLength = settings.ratioToIconWidth(14.6f);
            centerX = settings.ratioToIconWidth(30f);
            centerY = settings.ratioToIconHeight(30f);
            secondOffsetX = settings.ratioToIconWidth(29.5f);
            secondOffsetY = settings.ratioToIconHeight(29.5f);
            handStrokeWidth = settings.densityScale(1.5f);
            secondStrokeWidth = settings.densityScale(1f);
            paint = new Paint();
            paint.setAntiAlias(true);
        }
    }


    @Override
    public void draw(LabelPainter l, Canvas c, int x, int y, Paint iconPaint) {
        // The icon is drawn first, so the hands land on top of it.
        super.draw(l, c, x, y, iconPaint);
        Calendar calendar = GregorianCalendar.getInstance();
        // Milliseconds are folded into seconds, and seconds into minutes and hours, so every hand
        // moves continuously instead of jumping between ticks.
        float seconds = calendar.get(Calendar.MILLISECOND) / 1000f + calendar.get(Calendar.SECOND);
        float minutes = calendar.get(Calendar.MINUTE) + (seconds / 60f);
        // For example, at 3:30:00 minutes is 30 and hours is 3 + 30/60 = 3.5, so the hour hand
        // sits halfway between 3 and 4.
        float hours = (calendar.get(Calendar.HOUR) % 12) + (minutes / 60f);
        // A full turn of 2π maps to 12 hours, or to 60 minutes or 60 seconds; 3.5 hours gives
        // 3.5/12 × 2π ≈ 1.83 rad.
        float hourAngle = (hours / 12f) * 2f * 3.1415927f;
        float minuteAngle = 2f * 3.1415927f * (minutes / 60f);
        float secondAngle = 2f * 3.1415927f * (seconds / 60f);
        float centerCx = x + centerX;
        float centerCy = y + centerY;
        paint.setColor(0xFF333333);
        paint.setStrokeWidth(handStrokeWidth);
        // Angles run clockwise from twelve o'clock: x adds the sine, and y subtracts the cosine
        // because canvas y grows downward, so an angle of 0 points straight up.
        c.drawLine(centerCx, centerCy, centerCx + ((float) Math.sin(hourAngle) * hourLength), centerCy - ((float) Math.cos(hourAngle) * hourLength), paint);

        c.drawLine(centerCx, centerCy, centerCx + ((float) Math.sin(minuteAngle) * minuteLength), centerCy - ((float) Math.cos(minuteAngle) * minuteLength), paint);
        // The second hand pivots at its own offset, which is separate from the hour and minute
        // center.
        float secondCx = secondOffsetX + x;
        float secondCy = secondOffsetY + y;
        paint.setColor(0xFFDC3E1C);
        paint.setStrokeWidth(secondStrokeWidth);

        c.drawLine(secondCx, secondCy, secondCx + ((float) Math.sin(secondAngle) * secondLength), secondCy - ((float) Math.cos(secondAngle) * secondLength), paint);
    }

    /**
     * The base item returns false; this returns the flag passed to the constructor.
     */
    @Override
    public boolean showsSeconds() {
        return showSeconds;
    }
}
