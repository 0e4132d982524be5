package io.ilauncher.launcher;

/**
 * Reads FloatingIconView.iconLeft and writes it through setIconLeft.
 */
final class IconLeftProperty extends com.b.b.a_2<FloatingIconView> {
    IconLeftProperty(String name) {
        super(name);
    }

    @Override
    public void a(FloatingIconView view, float value) {
        view.setIconLeft(value);
    }

    @Override
    public Float a(FloatingIconView view) {
        return view.iconLeft;
    }
}
