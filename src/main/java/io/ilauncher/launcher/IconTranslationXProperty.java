package io.ilauncher.launcher;

/**
 * Reads FloatingIconView.iconTranslationX and writes it through setIconTranslationX.
 */
final class IconTranslationXProperty extends com.b.b.a_2<FloatingIconView> {
    IconTranslationXProperty(String name) {
        super(name);
    }

    @Override
    public void a(FloatingIconView view, float value) {
        view.setIconTranslationX(value);
    }

    @Override
    public Float a(FloatingIconView view) {
        return view.iconTranslationX;
    }
}
