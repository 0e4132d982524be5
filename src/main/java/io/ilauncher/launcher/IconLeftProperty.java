/*
 * Animation property for FloatingIconView's icon left edge: reads the iconLeft field directly and
 * writes through setIconLeft so the view's setter runs.
 */
package io.ilauncher.launcher;

final class IconLeftProperty extends com.nineoldandroids.util.FloatProperty<FloatingIconView> {
    IconLeftProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(FloatingIconView view, float value) {
        view.setIconLeft(value);
    }

    @Override
    public Float get(FloatingIconView view) {
        return view.iconLeft;
    }
}
