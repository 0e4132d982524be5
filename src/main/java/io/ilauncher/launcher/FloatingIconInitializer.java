package io.ilauncher.launcher;

/**
 * When run, sizes the view's bitmap to a whole item: icon, label and the X button's overhang.
 */
class FloatingIconInitializer implements Runnable {

    final FloatingIconView view;

    FloatingIconInitializer(FloatingIconView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.bitmapWidth = view.settings.totalWidth;
        view.bitmapHeight = view.settings.totalHeight;
    }
}
