/*
 * Maps any color to the nearest entry of a fixed palette of twenty hues, measuring distance in HSV
 * space. Colors with no saturation get their own index, one past the palette.
 */
package iandroid.graphics;

import android.graphics.Color;

public class ColorPalette {

    /**
     * Flat list of (hue in degrees, saturation, value) triples, read three floats at a time.
     */
    private static final float paletteHsv[] = new float[] {
        0.0f, 1.0f, 1.0f,
        16.904762f, 1.0f, 0.9882353f,
        24.0f, 1.0f, 1.0f,
        48.0f, 1.0f, 1.0f,
        60.0f, 1.0f, 1.0f,
        79.99999f, 0.6f, 1.0f,
        83.414635f, 1.0f, 0.8039216f,
        102.29508f, 1.0f, 0.7176471f,
        120.0f, 1.0f, 0.6f,
        180.0f, 1.0f, 0.5019608f,
        180.0f, 1.0f, 0.4f,
        181.98676f, 1.0f, 0.5921569f,
        237.2034f, 0.9752066f, 0.9490196f,
        217.4026f, 1.0f, 0.6039216f,
        240.0f, 1.0f, 0.49411765f,
        270.0f, 1.0f, 0.6039216f,
        300.46875f, 1.0f, 0.5019608f,
        317.14285f, 1.0f, 0.46666667f,
        330.0f, 1.0f, 0.9098039f,
        336.0f, 1.0f, 1.0f
    };

    public static final int paletteSize = paletteHsv.length / 3;

    /**
     * Hue difference wraps around the circle, so 350 against 10 gives min(340, 20) = 20.
     * Saturation and value differences are scaled by 180, so a full 0-to-1 change weighs as much
     * as the largest possible hue gap.
     */
    public static float hsvDistance(float h1, float s1, float v1, float h2, float s2, float v2) {
        float dh = h1 > h2 ? Math.min(h1 - h2, h2 - h1 + 360f) : Math.min(h2 - h1, h1 - h2 + 360f);
        float ds = 180 * (s1 - s2);
        float dv = 180 * (v1 - v2);
        return (float) Math.sqrt(dh * dh + ds * ds + dv * dv);
    }

    public static int nearestPaletteIndex(int color, float[] hsv) {
        // Also fills the caller's hsv array, which needs at least three elements, with the color's
        // HSV, so the caller can read it afterwards.
        Color.colorToHSV(color, hsv);

        int index;
        // Grays, white and black have zero saturation and get index paletteSize (20), outside the
        // palette's 0 to 19 range.
        if (hsv[1] == 0) {
            index = paletteSize;

        } else {
            float min = Float.POSITIVE_INFINITY;
            index = -1;

            int i = 0;
            int lines = paletteHsv.length;
            float dist;

            while (i < lines) {
                dist = hsvDistance(paletteHsv[i], paletteHsv[i + 1], paletteHsv[i + 2], hsv[0], hsv[1], hsv[2]);
                // Strict less-than keeps the earlier entry when two are equally near.
                if (dist < min) {
                    min = dist;
                    index = i / 3;
                }
                i += 3;
            }
        }

        return index;
    }
}
