/*
 * Runs one share of a pass of the blur on 32-bit ARGB_8888 pixels by handing all of its fields to
 * the native kernel.
 */
package iandroid.graphics;

class BlurTask8888 extends BlurTask {

    @Override
    public Void call() {
        return blur8888();
    }

    public BlurTask8888(long pixels, int width, int height, int radius, int threadCount, int currentThread, int pass) {
        super(pixels, width, height, radius, threadCount, currentThread, pass);
    }

    /**
     * Returns null because the task is a Callable<Void> and its work is done in place on the
     * pixels.
     */
    public Void blur8888() {
        GraphicUtils.kernelBlur8888(pixels, w, h, radius, threadCount, currentThread, pass);
        return null;
    }
}
