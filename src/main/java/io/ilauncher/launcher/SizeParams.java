/*
 * Plain mutable holder of scale, width, height, padding and ratio values, with no behaviour.
 */
package io.ilauncher.launcher;

class SizeParams
{
    public float scale;
    public int width;
    public int height;
    public int padding;
    public float ratio;
}
