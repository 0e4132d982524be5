/*
 * Runs one share of a pass of the blur on 16-bit RGB_565 pixels by handing all of its fields to
 * the native kernel.
 */
package iandroid.graphics;

class BlurTask565 extends BlurTask {

    @Override
    public Void call() {
        return blur565();
    }

    public BlurTask565(long pixels, int width, int height, int radius, int threadCount, int currentThread, int pass) {
        super(pixels, width, height, radius, threadCount, currentThread, pass);
    }

    /**
     * Returns null because the task is a Callable<Void> and its work is done in place on the
     * pixels.
     */
    public Void blur565() {
        GraphicUtils.kernelBlur565(pixels, w, h, radius, threadCount, currentThread, pass);
        return null;
    }
}
