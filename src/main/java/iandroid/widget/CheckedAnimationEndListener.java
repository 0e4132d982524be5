package iandroid.widget;

import com.b.a.a_2;
import com.b.a.c;

class CheckedAnimationEndListener extends c {
    final Switch owner;
    final boolean targetChecked;
    CheckedAnimationEndListener(Switch owner, boolean targetChecked) {
        this.owner = owner;
        this.targetChecked = targetChecked;
    }
    @Override
    public void b(a_2 animator) {
        // If the state flipped while the press animated, the deferred toggle animation runs now.
        owner.checkAnimator = null;
        if (targetChecked != owner.checked) {
            owner.animateToggle();
        }
    }
}
