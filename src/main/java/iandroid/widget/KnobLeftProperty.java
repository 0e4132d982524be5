package iandroid.widget;

import com.b.b.b_2;

final class KnobLeftProperty extends b_2<Switch> {
    KnobLeftProperty(String s) {
        super(s);
    }
    @Override
    public void a(Switch object, int value) {
        object.setKnobLeft(value);
    }
    @Override
    public Integer a(Switch object) {
        return object.knobLeft;
    }
}
