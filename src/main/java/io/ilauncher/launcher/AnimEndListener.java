package io.ilauncher.launcher;

import com.b.a.c;

class AnimEndListener extends c {
    final CursorHideAnimation owner;

    AnimEndListener(CursorHideAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void b(com.b.a.a_2 animation) {
        // Reset happens before the optional action, which may be null.
        owner.activity.resetSearch();
        if (owner.action != null)
            owner.action.run();
    }
}
