/*
 * Lets an animator drive the knob's right padding: writes go through setKnobPaddingRight so the
 * knob redraws, and reads return the field.
 */
package iandroid.widget;

import com.nineoldandroids.util.IntProperty;

final class KnobPaddingRightProperty extends IntProperty<Switch> {
    KnobPaddingRightProperty(String s) {
        super(s);
    }
    @Override
    public void setValue(Switch object, int value) {
        object.setKnobPaddingRight(value);
    }
    @Override
    public Integer get(Switch object) {
        return object.knobPaddingRight;
    }
}
