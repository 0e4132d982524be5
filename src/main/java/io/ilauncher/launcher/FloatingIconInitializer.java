package io.ilauncher.launcher;

/**
 * When run, copies two settings values into the view's bitmapWidth and bitmapHeight.
 */
class FloatingIconInitializer implements Runnable {

    final FloatingIconView view;

    FloatingIconInitializer(FloatingIconView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.bitmapWidth = view.settings.bitmapWidth;
        view.bitmapHeight = view.settings.bitmapHeight;
    }
}
