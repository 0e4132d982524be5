/*
 * After the on background fades in during a toggle to checked, hides the off background beneath it
 * so only the checked image stays visible.
 */
package iandroid.widget;

import android.view.View;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideOffImageListener extends AnimatorListenerAdapter {
    final Switch owner;

    HideOffImageListener(Switch owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.offBackground.setVisibility(View.INVISIBLE);
    }

}
