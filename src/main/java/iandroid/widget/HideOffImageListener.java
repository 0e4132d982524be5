package iandroid.widget;

import android.view.View;
import com.b.a.a_2;
import com.b.a.c;

class HideOffImageListener extends c {
    final Switch owner;

    HideOffImageListener(Switch owner) {
        this.owner = owner;
    }

    @Override
    public void b(a_2 animator) {
        // Until this runs, both backgrounds are visible.
        owner.offBackground.setVisibility(View.INVISIBLE);
    }

}
