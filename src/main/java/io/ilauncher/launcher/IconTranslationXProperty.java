/*
 * Animation property for FloatingIconView's horizontal icon offset: reads the iconTranslationX
 * field and writes through setIconTranslationX so the setter runs.
 */
package io.ilauncher.launcher;

final class IconTranslationXProperty extends com.nineoldandroids.util.FloatProperty<FloatingIconView> {
    IconTranslationXProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(FloatingIconView view, float value) {
        view.setIconTranslationX(value);
    }

    @Override
    public Float get(FloatingIconView view) {
        return view.iconTranslationX;
    }
}
