package io.ilauncher.launcher;

/**
 * Reads FloatingIconView.iconTranslationY and writes it through setIconTranslationY.
 */
final class IconTranslationYProperty extends com.b.b.a_2<FloatingIconView> {
    IconTranslationYProperty(String name) {
        super(name);
    }

    @Override
    public void a(FloatingIconView view, float value) {
        view.setIconTranslationY(value);
    }

    @Override
    public Float a(FloatingIconView view) {
        return view.iconTranslationY;
    }
}
