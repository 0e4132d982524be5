/*
 * Root layout of the launcher activity that forwards window insets to it and routes touches
 * through an optional swipe handler. On API 19 and below insets arrive through fitSystemWindows,
 * and on 20 and above through onApplyWindowInsets, so each version reports them by one path.
 * setActivity must be called before insets or touches arrive, since both paths dereference the
 * activity. The handler starts as VerticalSwipeHandler, and setSearchType switches it between
 * none, vertical and horizontal.
 */
package io.ilauncher.launcher;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import io.ilauncher.launcher.paging.WorkspaceScrollView;

public class LauncherFrameLayout extends RelativeLayout {

    public LauncherFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LauncherFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LauncherFrameLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
    }

    LauncherActivity activity;

    public void setActivity(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {

        // Returning true marks the insets as handled, so children do not also pad for them. On
        // newer APIs false is returned and onApplyWindowInsets does the work.
        if (Build.VERSION.SDK_INT <= 19) {
            activity.onInsetsChanged(insets);
            return true;
        } else {
            return false;
        }
    }

    @Override
    @TargetApi(20)
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {

        if (Build.VERSION.SDK_INT >= 20) {
            Rect rect = rapid.decoder.b.n.b.a(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            );

            activity.onInsetsChanged(rect);

            rapid.decoder.b.n.b.c(rect);

            // Consuming the system window insets keeps child views from applying them a second
            // time.
            return insets.consumeSystemWindowInsets();
        } else {
            return super.onApplyWindowInsets(insets);
        }
    }

    WorkspaceScrollView scrollView;

    public void setScrollView(WorkspaceScrollView scrollView) {
        this.scrollView = scrollView;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // The first touch after dirtyFlag is set clears it and calls hideNavBarIfNeeded once.
        if (activity.dirtyFlag) {
            activity.dirtyFlag = false;
            activity.hideNavBarIfNeeded();
        }

        if (searchHandler != null) {
            // The handler answers in three states: -1 defers to RelativeLayout, 0 means false, and
            // any other value means true.
            int ret = searchHandler.onInterceptTouchEvent(event);

            if (ret != -1) return ret != 0;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (searchHandler != null) {
            int ret = searchHandler.onTouchEvent(event);

            if (ret != -1) return ret != 0;
        }

        return super.onTouchEvent(event);
    }

    private TouchHandler searchHandler = new VerticalSwipeHandler(this);

    public void setSearchType(int i) {
        // Values other than 0, 1 and 2 leave the current handler unchanged.
        switch (i) {
            case 0:
                searchHandler = null;
                break;
            case 1:
                searchHandler = new VerticalSwipeHandler(this);
                break;
            case 2:
                searchHandler = new HorizontalSwipeHandler(this);
                break;
        }
    }
}
