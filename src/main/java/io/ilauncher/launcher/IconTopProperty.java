package io.ilauncher.launcher;

/**
 * Reads FloatingIconView.iconTop and writes it through setIconTop.
 */
final class IconTopProperty extends com.b.b.a_2<FloatingIconView> {
    IconTopProperty(String name) {
        super(name);
    }

    @Override
    public void a(FloatingIconView view, float value) {
        view.setIconTop(value);
    }

    @Override
    public Float a(FloatingIconView view) {
        return view.iconTop;
    }
}
