/*
 * Lets an animator drive the knob's position: writes go through setKnobLeft so the swept area is
 * redrawn.
 */
package iandroid.widget;

import com.nineoldandroids.util.IntProperty;

final class KnobLeftProperty extends IntProperty<Switch> {
    KnobLeftProperty(String s) {
        super(s);
    }
    @Override
    public void setValue(Switch object, int value) {
        object.setKnobLeft(value);
    }
    @Override
    public Integer get(Switch object) {
        return object.knobLeft;
    }
}
