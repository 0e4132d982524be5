/*
 * Animation property for FloatingIconView's horizontal icon scale: reads the iconScaleX field and
 * writes through setIconScaleX so the setter runs.
 */
package io.ilauncher.launcher;

final class IconScaleXProperty extends com.nineoldandroids.util.FloatProperty<FloatingIconView> {
    IconScaleXProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(FloatingIconView view, float value) {
        view.setIconScaleX(value);
    }

    @Override
    public Float get(FloatingIconView view) {
        return view.iconScaleX;
    }
}
