package iandroid.widget;

import com.b.b.b_2;

final class KnobPaddingLeftProperty extends b_2<Switch> {
    KnobPaddingLeftProperty(String s) {
        super(s);
    }
    @Override
    public void a(Switch object, int value) {
        object.setKnobPaddingLeft(value);
    }
    @Override
    public Integer a(Switch object) {
        return object.knobPaddingLeft;
    }
}
