package io.ilauncher.launcher;

/**
 * Reads FloatingIconView.iconScaleY and writes it through setIconScaleY.
 */
final class IconScaleYProperty extends com.b.b.a_2<FloatingIconView> {
    IconScaleYProperty(String name) {
        super(name);
    }

    @Override
    public void a(FloatingIconView view, float value) {
        view.setIconScaleY(value);
    }

    @Override
    public Float a(FloatingIconView view) {
        return view.iconScaleY;
    }
}
