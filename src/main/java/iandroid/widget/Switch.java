/*
 * Draws an on/off switch from two outer background images and an inner background, with a knob
 * drawable painted over them at knobLeft and narrowed by its two paddings. A touch runs in two
 * stages: a press animation (checkAnimator) squeezes the knob padding on down and restores it on
 * cancel or once a drag passes the slop, and a tap flips checked and runs the toggle animation
 * (toggleAnimatorSet). A tap while the press animation runs only flips the state; the press
 * animation's end listener then starts the toggle. setChecked and toggle skip animation: they end
 * running animators and apply the final layout at once.
 */
package iandroid.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.resource.Dimens;
import app.resource.Drawables;
import app.resource.Ids;
import app.resource.Layouts;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.util.IntProperty;
import iandroid.animation.FloatAnimator;
import iandroid.animation.IntAnimator;
import iandroid.animation.Keyframe;

/**
 * Switch button widget.
 */
public class Switch extends RelativeLayout implements Checkable {
    /**
     * Shared by all instances; each writes through the matching setter so the knob area is
     * invalidated, and reads the field directly.
     */
    private static final IntProperty<Switch> knobLeftProperty = new KnobLeftProperty("knobLeft");
    private static final IntProperty<Switch> knobPaddingLeftProperty = new KnobPaddingLeftProperty("knobPaddingLeft");
    private static final IntProperty<Switch> knobPaddingRightProperty = new KnobPaddingRightProperty("knobPaddingRight");
    /**
     * Outer background shown while the switch is unchecked.
     */
    ImageView offBackground;
    /**
     * Outer background shown while the switch is checked.
     */
    ImageView onBackground;
    /**
     * Inner background, shown and scaled while the switch is unchecked.
     */
    private final View innerBackground;
    /**
     * Null until set; when set, it is told of each state change made by a tap, setChecked or
     * toggle.
     */
    private OnCheckedChangeListener listener;
    /**
     * Indicates that the drag threshold has been crossed.
     */
    private boolean moved;
    /**
     * Indicates that the toggle animation is in progress.
     */
    boolean animating;
    /**
     * Indicates whether the switch is checked.
     */
    boolean checked;
    /**
     * The default width of the button.
     */
    private int buttonWidth;
    /**
     * The default height, used like buttonWidth when the parent does not fix the height.
     */
    private int buttonHeight;
    /**
     * The width of the knob.
     */
    private final int knobExpandedWidth;
    /**
     * Drawn over the children; its intrinsic height sets the knob's vertical extent.
     */
    private Drawable knobDrawable;
    /**
     * The distance at which a press is no longer treated as a tap.
     */
    private final int dismissTouchSlop;
    /**
     * The knob padding, applied on the left when checked and on the right
     * when unchecked.
     */
    private int knobPadding;
    /**
     * When true, touch events go to RelativeLayout and cannot toggle the switch; setChecked still
     * works.
     */
    private boolean readOnly;

    /**
     * Left position of the knob.
     */
    int knobLeft;
    /**
     * The left padding of the knob.
     */
    int knobPaddingLeft;

    /**
     * The right padding of the knob.
     */
    int knobPaddingRight;



    /**
     * Coordinates of the ACTION_DOWN event.
     */
    private int downX, downY;
    /**
     * The top position of the knob.
     */
    private int knobTop;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public Switch(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
       LayoutInflater.from(context).inflate(Layouts.widget_switch_button, this, true);
        offBackground = (ImageView) findViewById(Ids.outer_background_off);
        onBackground = (ImageView) findViewById(Ids.outer_background_on);
        innerBackground = findViewById(Ids.inner_background);

        final Resources res = context.getResources();
        buttonWidth = res.getDimensionPixelSize(Dimens.switch_button_width);
        buttonHeight = res.getDimensionPixelSize(Dimens.switch_button_height);
        knobPadding = res.getDimensionPixelSize(Dimens.switch_knob_padding);
        knobExpandedWidth = res.getDimensionPixelSize(Dimens.switch_knob_expanded_width);
        knobDrawable = android.support.v4.content.res.ResourcesCompat.getDrawable(res, Drawables.switch_knob, null);

        dismissTouchSlop = res.getDimensionPixelSize(Dimens.switch_button_dismiss_touch_slop);

        // Starts in the unchecked layout: knob at 0, no left padding and the full padding on the
        // right, as applyCheckedState(false) sets them.
        knobPaddingRight = knobPadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeH = MeasureSpec.getMode(widthMeasureSpec);
        int sizeH = MeasureSpec.getSize(widthMeasureSpec);
        int modeV = MeasureSpec.getMode(heightMeasureSpec);
        int sizeV = MeasureSpec.getSize(heightMeasureSpec);

        // A size the parent does not fix becomes the default, capped by an AT_MOST limit: with
        // buttonWidth 51, AT_MOST 40 gives 40 and UNSPECIFIED gives 51.
        if (modeH != MeasureSpec.EXACTLY) {
            sizeH = modeH == MeasureSpec.AT_MOST ? Math.min(buttonWidth, sizeH) : buttonWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(sizeH, MeasureSpec.EXACTLY);
        }
        if (modeV != MeasureSpec.EXACTLY) {
            sizeV = modeV == MeasureSpec.AT_MOST ? Math.min(buttonHeight, sizeV) : buttonHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeV, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Handles touch events unless the switch is read-only.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled;

        if (readOnly) {
            handled = super.onTouchEvent(event);
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    moved = false;
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    // If a press or toggle animation is running, beginPress returns false and the
                    // gesture is declined, so its MOVE and UP events do not reach this view and it
                    // cannot toggle.
                    handled = beginPress(true);
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // Grows the squeezed padding back; does nothing while the press animator is
                    // still running.
                    beginPress(false);
                    handled = true;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (!moved) {
                        // No release animation is needed: the toggle grows the padding on the
                        // other side, and the squeezed side is already at 0, its value in the new
                        // state.
                        toggleOnTap();
                    }
                    handled = true;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (!moved) {
                        int dx = downX - (int) event.getX();
                        int dy = downY - (int) event.getY();
                        // Straight-line distance from the down point: dx 3 and dy 4 give 5, which
                        // ends the tap once the slop is below 5; after that the gesture only
                        // consumes events.
                        if (Math.sqrt(dx * dx + dy * dy) > dismissTouchSlop) {
                            beginPress(false);
                            moved = true;
                        }
                    }
                    handled = true;
                    break;
                }
                default: {
                    handled = super.onTouchEvent(event);
                }
            }
        }
        return handled;
    }

    /**
     * Ignored while a toggle runs. If the press animator is still running, only the state flips
     * and animating is set, and CheckedAnimationEndListener starts the toggle when the press ends.
     * Either way the listener hears the new state at once.
     */
    private void toggleOnTap() {
        if (!animating) {
            checked = !checked;
            if (checkAnimator != null) {
                animating = true;
            } else {
                animateToggle();
            }

            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    /**
     * Animates toward the current checked value: the knob slides, the padding on its trailing side
     * grows, the on background fades, and when unchecked the inner background scales back.
     * animating stays true until ToggleEndListener runs.
     */
    void animateToggle() {
        final boolean checked = this.checked;
        animating = true;
        // Both outer images are visible during the fade; the listener added below hides the one
        // not shown in the new state when its animation ends.
        innerBackground.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
        offBackground.setVisibility(View.VISIBLE);
        onBackground.setVisibility(View.VISIBLE);

        Animator imageViewAppearanceAnim;
        if (checked) {
            imageViewAppearanceAnim = FloatAnimator.ofFloatProperty(onBackground, iandroid.animation.ViewProperty.ALPHA, 0.0f, 1.0f);
            imageViewAppearanceAnim.addListener(new HideOffImageListener(this));
        } else {
            imageViewAppearanceAnim = FloatAnimator.ofFloatProperty(onBackground, iandroid.animation.ViewProperty.ALPHA, 1.0f, 0.0f);
            imageViewAppearanceAnim.addListener(new HideOnImageListener(this));
        }

        int startOff = 0;
        // Knob travel: a width of 100 with a 60 px knob gives a slide between 0 and 40, and the
        // overshoot interpolator carries it briefly past the end.
        int endOff = getWidth() - knobExpandedWidth;

        Animator paddingAnim;
        if (checked) {
            paddingAnim = IntAnimator.ofIntPropertyRange(this, knobLeftProperty, startOff, endOff);
        } else {
            paddingAnim = IntAnimator.ofIntPropertyRange(this, knobLeftProperty, endOff, startOff);
        }
        paddingAnim.setInterpolator(new OvershootInterpolator());

        // Grows the left padding when turning checked and the right padding when turning
        // unchecked, starting from 0, which is that side's value in the previous state.
        Animator knobAnim = createKnobPaddingAnimator(0, knobPadding, checked);

        FloatAnimator scaleAnim = null;

        if (! checked) {
            scaleAnim = FloatAnimator.ofKeyframes(innerBackground, new Keyframe[]{
                    Keyframe.of(iandroid.animation.ViewProperty.SCALE_X, 0.0f, 1.0f),
                    Keyframe.of(iandroid.animation.ViewProperty.SCALE_Y, 0.0f, 1.0f)});
        }

        AnimatorSet setAnim = new AnimatorSet();
        AnimatorSet.Builder builder = setAnim.play(paddingAnim).with(knobAnim).with(imageViewAppearanceAnim);
        if (scaleAnim != null) {
            builder.with(scaleAnim);
        }
        // The set's duration applies to every child, so the knob padding runs 250 ms instead of
        // the 200 ms from createKnobPaddingAnimator.
        setAnim.setDuration(250L);
        setAnim.addListener(new ToggleEndListener(this));
        setAnim.start();
        // Kept so cancelAnimations can end it and ToggleEndListener can clear it.
        toggleAnimatorSet = setAnim;
    }

    /**
     * The flag picks the left or right padding property. Both callers add the result to a set with
     * its own duration, which replaces the 200 ms.
     */
    private Animator createKnobPaddingAnimator(int start, int end, boolean left) {
        Animator result;

        if (left) {
            result = IntAnimator.ofIntPropertyRange(this, knobPaddingLeftProperty, start, end);
        } else {
            result = IntAnimator.ofIntPropertyRange(this, knobPaddingRightProperty, start, end);
        }
        result.setDuration(200L);

        return result;
    }

    /**
     * The running toggle set, or null; cleared by ToggleEndListener and cancelAnimations.
     */
    Animator toggleAnimatorSet;
    /**
     * The running press set, or null; while it is set, a tap only flips the state and new presses
     * are refused.
     */
    Animator checkAnimator;

    /**
     * Returns whether a press animation started. Down shrinks to 0 the padding that is non-zero in
     * the current state, and release grows it back; when unchecked, the inner background's scale
     * also runs between 1 and 0. Refused while another press or a toggle runs.
     */
    private boolean beginPress(boolean down) {
        boolean started;
        if (checkAnimator == null && ! animating) {
            FloatAnimator scaleAnim = null;
            Animator knobPaddingAnim;
            boolean checked = this.checked;
            if (checked) {
                if (down) {
                    knobPaddingAnim = createKnobPaddingAnimator(knobPadding, 0, true);
                } else {
                    knobPaddingAnim = createKnobPaddingAnimator(0, knobPadding, true);
                }
            } else {
                if (down) {
                    knobPaddingAnim = createKnobPaddingAnimator(knobPadding, 0, false);

                    scaleAnim = FloatAnimator.ofKeyframes(innerBackground, new Keyframe[]{
                        Keyframe.of(iandroid.animation.ViewProperty.SCALE_X, 1.0f, 0.0f),
                        Keyframe.of(iandroid.animation.ViewProperty.SCALE_Y, 1.0f, 0.0f)});
                } else {
                    knobPaddingAnim = createKnobPaddingAnimator(0, knobPadding, false);

                    scaleAnim = FloatAnimator.ofKeyframes(innerBackground, new Keyframe[]{
                            Keyframe.of(iandroid.animation.ViewProperty.SCALE_X, 0.0f, 1.0f),
                            Keyframe.of(iandroid.animation.ViewProperty.SCALE_Y, 0.0f, 1.0f)});
                }
            }

            AnimatorSet setAnim = new AnimatorSet();
            AnimatorSet.Builder builder = setAnim.play(knobPaddingAnim);
            if (scaleAnim != null) {
                builder.with(scaleAnim);
            }
            // Records the state at the start of the press so that a tap during the press triggers
            // the toggle when it ends.
            setAnim.addListener(new CheckedAnimationEndListener(this, checked));
            // Replaces the 200 ms given by createKnobPaddingAnimator for every child of this set.
            setAnim.setDuration(180L);
            setAnim.start();
            checkAnimator = setAnim;
            started = true;
        } else {
            started = false;
        }
        return started;
    }

    @Override
    public void setChecked(boolean checked) {
        // The same value changes nothing and calls no listener; otherwise the new state applies at
        // once, without animation.
        if (this.checked != checked) {
            this.checked = checked;
            applyCheckedState(checked);

            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Children are drawn first so the knob sits on top. Example: knobLeft 40, knob width 60,
        // left padding 8 and right padding 0 give bounds from 48 to 100.
        knobDrawable.setBounds(knobLeft + knobPaddingLeft, knobTop, knobLeft + knobExpandedWidth - knobPaddingRight, knobTop + knobDrawable.getIntrinsicHeight());
        knobDrawable.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Centres the knob: a height of 31 with a 27 px drawable gives a top of 2. A checked
        // switch moves the knob to the right edge of the new width, except while the animator owns
        // knobLeft.
        knobTop = (h - knobDrawable.getIntrinsicHeight()) / 2;
        if (checked && !animating) {
            setKnobLeft(w - knobExpandedWidth);
        }
    }


    public void setKnobLeft(int knobLeft) {
        if (this.knobLeft != knobLeft) {
            int newLeft, oldLeft;
            // Invalidates the span from the smaller left to the larger left plus the knob width:
            // moving from 0 to 40 with a 60 px knob redraws x 0 to 100.
            if (this.knobLeft < knobLeft) {
                oldLeft = this.knobLeft;
                newLeft = knobLeft;
            } else {
                oldLeft = knobLeft;
                newLeft = this.knobLeft;
            }

            invalidate(oldLeft, knobTop, newLeft + knobExpandedWidth, knobTop + knobDrawable.getIntrinsicHeight());

            this.knobLeft = knobLeft;
        }
    }

    public void setKnobPaddingLeft(int knobPaddingLeft) {
        if (this.knobPaddingLeft != knobPaddingLeft) {

            this.knobPaddingLeft = knobPaddingLeft;
            // A padding change stays inside the knob's slot, so only that slot is redrawn.
            invalidate(knobLeft, knobTop, knobLeft + knobExpandedWidth, knobTop + knobDrawable.getIntrinsicHeight());
        }
    }

    public void setKnobPaddingRight(int knobPaddingRight) {
        if (this.knobPaddingRight != knobPaddingRight) {
            this.knobPaddingRight = knobPaddingRight;
            invalidate(knobLeft, knobTop, knobLeft + knobExpandedWidth, knobTop + knobDrawable.getIntrinsicHeight());
        }
    }

    private void applyCheckedState(boolean checked) {
        // Ending rather than cancelling jumps each animator to its end values and runs its end
        // listeners before the explicit values below are set.
        cancelAnimations();

        // The knob ends at the right edge of the laid-out width, as the animated toggle does;
        // onSizeChanged places it again once a switch checked before layout has its size.
        setKnobLeft(checked ? getWidth() - knobExpandedWidth : 0);
        setKnobPaddingLeft(checked ? knobPadding : 0);
        setKnobPaddingRight(checked ? 0 : knobPadding);

        // The inner background is visible only when unchecked, and exactly one of the outer
        // backgrounds is visible.
        innerBackground.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
        offBackground.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
        onBackground.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    private void cancelAnimations() {
        if (toggleAnimatorSet != null) {
            toggleAnimatorSet.end();
            toggleAnimatorSet = null;
        }
        if (checkAnimator != null) {
            checkAnimator.end();
            checkAnimator = null;
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Flips without animation through setChecked, so the listener is still called.
        setChecked(! checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setReadOnly(boolean readOnly) {
        // Read at the start of each touch event; animations already running continue.
        this.readOnly = readOnly;
    }
}
