/*
 * Animation property for FloatingIconView's vertical icon offset: reads the iconTranslationY field
 * and writes through setIconTranslationY so the setter runs.
 */
package io.ilauncher.launcher;

final class IconTranslationYProperty extends com.nineoldandroids.util.FloatProperty<FloatingIconView> {
    IconTranslationYProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(FloatingIconView view, float value) {
        view.setIconTranslationY(value);
    }

    @Override
    public Float get(FloatingIconView view) {
        return view.iconTranslationY;
    }
}
