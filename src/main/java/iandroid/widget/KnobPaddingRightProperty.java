package iandroid.widget;

import com.b.b.b_2;

final class KnobPaddingRightProperty extends b_2<Switch> {
    KnobPaddingRightProperty(String s) {
        super(s);
    }
    @Override
    public void a(Switch object, int value) {
        object.setKnobPaddingRight(value);
    }
    @Override
    public Integer a(Switch object) {
        return object.knobPaddingRight;
    }
}
