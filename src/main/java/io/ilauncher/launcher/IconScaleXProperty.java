package io.ilauncher.launcher;

/**
 * Reads FloatingIconView.iconScaleX and writes it through setIconScaleX.
 */
final class IconScaleXProperty extends com.b.b.a_2<FloatingIconView> {
    IconScaleXProperty(String name) {
        super(name);
    }

    @Override
    public void a(FloatingIconView view, float value) {
        view.setIconScaleX(value);
    }

    @Override
    public Float a(FloatingIconView view) {
        return view.iconScaleX;
    }
}
