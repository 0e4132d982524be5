/*
 * Animation property for FloatingIconView's icon top edge: reads the iconTop field directly and
 * writes through setIconTop so the view's setter runs.
 */
package io.ilauncher.launcher;

final class IconTopProperty extends com.nineoldandroids.util.FloatProperty<FloatingIconView> {
    IconTopProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(FloatingIconView view, float value) {
        view.setIconTop(value);
    }

    @Override
    public Float get(FloatingIconView view) {
        return view.iconTop;
    }
}
