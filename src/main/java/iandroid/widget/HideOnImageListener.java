/*
 * After the on background fades out during a toggle to unchecked, hides it so only the unchecked
 * backgrounds stay visible.
 */
package iandroid.widget;

import android.view.View;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideOnImageListener extends AnimatorListenerAdapter {
    final Switch owner;
    HideOnImageListener(Switch owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationEnd(Animator animator) {
        owner.onBackground.setVisibility(View.INVISIBLE);
    }
}
