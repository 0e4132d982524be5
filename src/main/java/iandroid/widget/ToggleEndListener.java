package iandroid.widget;

import com.b.a.a_2;
import com.b.a.c;

class ToggleEndListener extends c {
    final Switch owner;

    ToggleEndListener(Switch owner) {
        this.owner = owner;
    }

    @Override
    public void b(a_2 animator) {
        // Lets taps and presses start animations again.
        owner.animating = false;
        owner.toggleAnimatorSet = null;
    }

}
