/*
 * When a toggle animation ends, clears the switch's animating flag and its toggle-set reference,
 * so taps and presses can start again.
 */
package iandroid.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ToggleEndListener extends AnimatorListenerAdapter {
    final Switch owner;

    ToggleEndListener(Switch owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.animating = false;
        owner.toggleAnimatorSet = null;
    }

}
