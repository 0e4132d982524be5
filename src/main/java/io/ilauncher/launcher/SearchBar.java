/*
 * Wraps the inflated search field, clear button, centred hint, overlay and cancel button of the
 * search bar, and moves the field's padding and the cancel button as search is entered and left.
 * Padding comes from dimension resources plus a remembered top offset and side bases that depend
 * on the tablet flag; the right padding follows the cancel button's visibility. Two 200 ms
 * animator sets slide the cancel button out of or into view while the field's background inset and
 * the clear button move with it; each is guarded by its own field so it cannot start twice, and
 * only runs while the cancel button is hideable.
 */
package io.ilauncher.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;

import iandroid.animation.FloatAnimator;
import iandroid.animation.IntAnimator;
import iandroid.animation.Keyframe;
import iandroid.util.ViewUtils;

import io.ilauncher.launcher.drawable.AnimatedBackground;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;

public class SearchBar extends RelativeLayout {
    EditText searchEdit;
    View clearButton;
    TextView cancelButton;
    /** The centred hint, which slides aside while the field is edited. */
    View hintView;
    /** Covers the field while it is not edited, so a tap opens the search instead of typing. */
    View overlay;
    /**
     * Filled by the setOnFocusChangeListener override instead of being registered on this layout,
     * so helpers built with this bar can read it.
     */
    View.OnFocusChangeListener focusListener;

    private boolean tablet;

    private int topOffset;
    /**
     * Side padding bases: the resource values on a phone, zero on a tablet.
     */
    private int paddingLeftBase;
    private int paddingRightBase;

    AnimatedBackground background;
    /**
     * Only while this is true do the cancel-button animations run; otherwise the button stays
     * visible.
     */
    boolean cancelHideable;

    /**
     * Hold the running or last set; a non-null value blocks starting the same animation again
     * until cleared.
     */
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Content moved by the animations is not cut off at the padding edge.
        setClipToPadding(false);

        LayoutInflater.from(getContext()).inflate(R.layout.search_bar, this, true);
        searchEdit = (EditText) findViewById(R.id.edit_search);
        clearButton = findViewById(R.id.button_clear_search);
        cancelButton = (TextView) findViewById(R.id.button_cancel);
        hintView = findViewById(R.id.search_hint);
        overlay = findViewById(R.id.search_overlay);

        Drawable backgroundResource = ResourcesCompat.getDrawable(getResources(), R.drawable.searchbar_background, null);

        background = new AnimatedBackground(backgroundResource);
        ViewUtils.setBackground(searchEdit, background);
        // Applies the phone padding here, since tablet is still false.
        updateTabletLayout(tablet);
        searchEdit.addTextChangedListener(new SearchBarTextWatcher(this));
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new SearchBarClearListener(this));
        searchEdit.setOnFocusChangeListener(new SearchBarFocusListener(this));
    }

    public void setTablet(boolean tablet) {
        if (this.tablet != tablet) {
            this.tablet = tablet;
            updateTabletLayout(tablet);
        }
    }

    void updateTabletLayout(boolean tablet) {
        Resources resources = getResources();
        paddingLeftBase = tablet ? 0 : resources.getDimensionPixelSize(R.dimen.searchbar_padding_left);
        paddingRightBase = tablet ? 0 : resources.getDimensionPixelSize(R.dimen.searchbar_padding_right);
        updatePadding(topOffset);

        // Mirrors the cancel button's left padding on its right on a phone, e.g. 12 px left gives
        // 12 px right; a tablet gets 0 on the right.
        final int paddingLeft = cancelButton.getPaddingLeft();
        cancelButton.setPadding(paddingLeft, cancelButton.getPaddingTop(),
                tablet ? 0 : paddingLeft, cancelButton.getPaddingBottom());
    }

    public void updatePadding(int topOffset) {
        final Resources resources = getResources();
        this.topOffset = topOffset;
        // The offset is added to the resource top padding, e.g. a 10 px dimension and 24 px offset
        // give 34 px.
        final int padTop = resources.getDimensionPixelSize(R.dimen.searchbar_padding_top)
                + topOffset;
        final int padBottom = resources.getDimensionPixelSize(
                R.dimen.searchbar_padding_bottom);
        final boolean cancelShown = cancelButton.getVisibility() == View.VISIBLE;
        // With the cancel button shown, the right side uses the right base next to it; without it,
        // the left base is used so the field sits symmetrically.
        final int padRight = cancelShown
                ? paddingRightBase
                : paddingLeftBase;
        setPadding(paddingLeftBase, padTop, padRight, padBottom);
    }

    public void clearSearch() {
        // Emptying the text fires the watchers added to the field, including the bar's own.
        searchEdit.setText("");
        hideKeyboard();
    }

    /** The field has the focus, so the user is typing a query. */
    public boolean isEditing() {
        return searchEdit.hasFocus();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public void setCancelButtonListener(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public String getQuery() {
        String query = searchEdit.getText().toString();
        return query;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    public void showKeyboard() {
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, 0);
    }

    public void setCursorVisible(boolean visible) {
        searchEdit.setCursorVisible(visible);
        // Showing the cursor restores touch focusability, which on Android also makes the view
        // focusable; hiding removes both so a tap cannot focus the field.
        if (visible) {
            searchEdit.setFocusableInTouchMode(true);
        } else {
            searchEdit.setFocusable(false);
            searchEdit.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        focusListener = listener;
    }

    public void showCancelButton() {
        // Runs only when the cancel button is visible, no such animation exists yet and the button
        // may hide.
        if (cancelButton.getVisibility() == View.VISIBLE && showAnimator == null
                && cancelHideable) {
            final int width = cancelButton.getWidth();
            // Example: with left padding 16 px and right base 8 px, delta is 8.
            final int deltaPaddingRight = getPaddingLeft() - paddingRightBase;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
            // An anchor of 0 clears the LEFT_OF rule, letting the field span to the right edge
            // while the button leaves.
            lp.addRule(LEFT_OF, 0);
            searchEdit.requestLayout();

            background.setReservedWidth(width);
            ViewUtils.setActive(cancelButton, true);

            ArrayList<com.nineoldandroids.animation.Animator> animators = new ArrayList<>();

            //animator of cancelButton
            Keyframe slide = Keyframe.of(iandroid.animation.ViewProperty.TRANSLATION_X, 0, width);
            Keyframe fade = Keyframe.of(iandroid.animation.ViewProperty.ALPHA, 1, 0);
            // The button slides right by its own width and fades from opaque to clear at the same
            // time.
            com.nineoldandroids.animation.Animator cancelAnimator = FloatAnimator.ofKeyframes(cancelButton, new Keyframe[]{slide, fade});
            animators.add(cancelAnimator);

            //animator of search background
            com.nineoldandroids.animation.Animator searchBackgroundAnimator = IntAnimator.ofIntProperty(background, AnimatedBackground.RIGHT_INSET, deltaPaddingRight);
            animators.add(searchBackgroundAnimator);
            // The clear button moves only if shown, e.g. with a 60 px cancel button and delta 8,
            // from -60 to -8.
            if (clearButton.getVisibility() == View.VISIBLE) {
                com.nineoldandroids.animation.Animator animator = FloatAnimator.ofFloatProperty(clearButton, iandroid.animation.ViewProperty.TRANSLATION_X, -width, -deltaPaddingRight);
                animators.add(animator);
            }

            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new SearchBarShowListener(this));
            set.setDuration(200);
            set.start();
            showAnimator = set;
        }
    }

    public void hideCancelButton() {
        // Runs only while the button is not visible, no such animation exists yet and the button
        // may hide; a pending show set is ended first so it does not fight this one.
        if (cancelButton.getVisibility() != View.VISIBLE && hideAnimator == null && cancelHideable) {
            if (showAnimator != null) {
                showAnimator.end();
            }

            // Make the cancel button visible so it can fade and slide in.
            cancelButton.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
            lp.addRule(LEFT_OF, 0);
            searchEdit.requestLayout();

            // The button was not visible, so it is measured unconstrained here to learn the width
            // it will take.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            cancelButton.measure(widthSpec, widthSpec);

            ViewUtils.setActive(cancelButton, true);

            int width = cancelButton.getMeasuredWidth();

            // Example: right padding 16, right base 8, width 60 gives delta 52, end 8 and start
            // 68, so the button slides from 68 to 8 while fading in.
            final int deltaPaddingRight = paddingRightBase + width - getPaddingRight();

            final int end = getPaddingRight() - paddingRightBase;
            final int start = end + width;

            AnimatorSet set = new AnimatorSet();
            //animator of cancelButton
            Keyframe slide = Keyframe.of(iandroid.animation.ViewProperty.TRANSLATION_X, start, end);
            Keyframe fade = Keyframe.of(iandroid.animation.ViewProperty.ALPHA, 0, 1);
            com.nineoldandroids.animation.Animator cancelAnimator = FloatAnimator.ofKeyframes(cancelButton, new Keyframe[]{slide, fade});

            //animator of search background
            com.nineoldandroids.animation.Animator searchBackgroundAnimator = IntAnimator.ofIntPropertyRange(background, AnimatedBackground.RIGHT_INSET, 0, deltaPaddingRight);

            //animator of clear button
            com.nineoldandroids.animation.Animator clearButtonAnimator = FloatAnimator.ofFloatProperty(clearButton, iandroid.animation.ViewProperty.TRANSLATION_X, 0, -deltaPaddingRight);

            set.playTogether(cancelAnimator, searchBackgroundAnimator, clearButtonAnimator);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new SearchBarHideListener(this));
            set.setDuration(200);
            set.start();
            hideAnimator = set;
        }
    }

    void refreshPadding() {
        updatePadding(topOffset);
    }

    private void cancelAnimations() {
        // end jumps each set to its final values; the fields are cleared so show and hide can
        // start fresh.
        if (showAnimator != null) {
            showAnimator.end();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.end();
            hideAnimator = null;
        }
    }

    public void setCancelButtonHideable(boolean hideable) {
        cancelHideable = hideable;
        cancelAnimations();
        if (hideable) {
            // A hideable button is shown only when the field already holds text.
            cancelButton.setVisibility(searchEdit.getText().length() == 0 ? View.GONE : View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        // Undoes any alpha or offset left by an ended animation and re-anchors the field to the
        // left of the button.
        if (cancelButton.getVisibility() == View.VISIBLE) {
            com.nineoldandroids.view.ViewHelper.setAlpha(cancelButton, 1);
            com.nineoldandroids.view.ViewHelper.setTranslationX(cancelButton, 0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
            lp.addRule(LEFT_OF, R.id.button_cancel);
            searchEdit.requestLayout();
        }
        // Recomputed last, because the right padding depends on the visibility just set.
        updatePadding(topOffset);
    }

    public void setPaddingRight(int paddingRight) {
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int bottom = getPaddingBottom();
        setPadding(left, top, paddingRight, bottom);
    }

    public boolean isCancelButtonVisible() {
        return cancelButton.getVisibility() == View.VISIBLE;
    }
}
