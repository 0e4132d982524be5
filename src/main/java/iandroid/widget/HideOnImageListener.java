package iandroid.widget;

import android.view.View;
import com.b.a.a_2;
import com.b.a.c;

class HideOnImageListener extends c {
    final Switch owner;
    HideOnImageListener(Switch owner) {
        this.owner = owner;
    }
    @Override
    public void b(a_2 animator) {
        // Until this runs, both backgrounds are visible.
        owner.onBackground.setVisibility(View.INVISIBLE);
    }
}
