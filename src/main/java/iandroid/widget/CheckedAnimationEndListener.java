/*
 * When a press animation ends, clears the switch's press animator and starts the toggle animation
 * if the checked state changed while the press was running.
 */
package iandroid.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CheckedAnimationEndListener extends AnimatorListenerAdapter {
    final Switch owner;
    final boolean targetChecked;
    CheckedAnimationEndListener(Switch owner, boolean targetChecked) {
        this.owner = owner;
        this.targetChecked = targetChecked;
    }
    @Override
    public void onAnimationEnd(Animator animator) {
        owner.checkAnimator = null;
        if (targetChecked != owner.checked) {
            owner.animateToggle();
        }
    }
}
