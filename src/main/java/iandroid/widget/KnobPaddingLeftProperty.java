/*
 * Lets an animator drive the knob's left padding: writes go through setKnobPaddingLeft so the knob
 * redraws, and reads return the field.
 */
package iandroid.widget;

import com.nineoldandroids.util.IntProperty;

final class KnobPaddingLeftProperty extends IntProperty<Switch> {
    KnobPaddingLeftProperty(String s) {
        super(s);
    }
    @Override
    public void setValue(Switch object, int value) {
        object.setKnobPaddingLeft(value);
    }
    @Override
    public Integer get(Switch object) {
        return object.knobPaddingLeft;
    }
}
