/*
 * Animation property for FloatingIconView's vertical icon scale: reads the iconScaleY field and
 * writes through setIconScaleY so the setter runs.
 */
package io.ilauncher.launcher;

final class IconScaleYProperty extends com.nineoldandroids.util.FloatProperty<FloatingIconView> {
    IconScaleYProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(FloatingIconView view, float value) {
        view.setIconScaleY(value);
    }

    @Override
    public Float get(FloatingIconView view) {
        return view.iconScaleY;
    }
}
