/*
 * Hosts a stack of fragments in one content container and keeps a custom title bar, back button
 * text and icon menu in step with it. pushFragment adds the fragment, swaps the options menu and
 * slides the new and previous views left over a fading shading layer; PushTransitionRunnable then
 * calls finishPushTransition to hide the old fragment. popFragment shows the fragment below, drops
 * the top entry, slides both views right and animates the title back; PopTransitionRunnable then
 * calls finishPop to remove the popped fragment. Until transitionEndTime passes or a finish method
 * clears it, further pushes and pops are ignored and touches are consumed.
 */
package iandroid.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import iandroid.os.StatusBarController;
import iandroid.widget.FragmentContentContainer;
import iandroid.widget.TouchHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class FragmentStackActivity extends FragmentActivity implements View.OnTouchListener, TouchHandler {
	private StatusBarController statusBarTint;
	private LinearLayout optionsMenuContainer;
	private Menu optionsMenu;
	TextView titleView;
	TextView nextTitleView;
	View backButton;
	TextView backTextView;
	TextView nextBackTextView;
	private ImageView backClamp;
	int backTextMaxWidth;
	FragmentContentContainer contentContainer;
	/**
	 * Entries from bottom to top, each pairing a fragment with its title; the last element is the
	 * visible fragment.
	 */
	private ArrayList<HeaderHolder> stack = new ArrayList<>();
	/**
	 * Uptime in milliseconds at which the current transition's lockout ends; 0 means there is no
	 * lockout.
	 */
	long transitionEndTime;
	/**
	 * Non-null only while popFragment shows the fragment below, so any title change made then is
	 * stored in that entry instead of being animated.
	 */
	private HeaderHolder transitionEntry;
	/**
	 * Set by popFragment so that the setTitle it makes neither animates nor overwrites the top
	 * entry's title; onTitleChanged clears it after one call.
	 */
	private boolean titleSuppressed;
	/**
	 * Views whose animations were started through startTrackedAnimation; the weak keys let views
	 * that leave the layout drop out.
	 */
	Set<View> animatingViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
	private boolean touchDown;
	/**
	 * View that receives the touches forwarded by onTouch; it is set to the revealed view during a
	 * pop.
	 */
	private View touchTarget;
	/**
	 * Set when finishPop runs in the middle of a gesture, so the target is cleared once that
	 * gesture ends.
	 */
	private boolean pendingTargetClear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		optionsMenu = new SimpleMenu(getApplicationContext());
		// A window feature has to be requested before setContentView; the custom title layout
		// itself is installed in onAttachedToWindow.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		statusBarTint = createTintConfig(this);
		statusBarTint.ensureConnected();
		setContentView(app.resource.Layouts.activity_fragment_stack);
		contentContainer = (FragmentContentContainer)findViewById(app.resource.Ids.content);
		// The container asks handleTouch whether to claim a touch and delivers the claimed events
		// to onTouch.
		contentContainer.setTouchHandler(this);
		contentContainer.setOnTouchListener(this);
	}
	private boolean isTransitionIdle() {
		// finishPushTransition and finishPop reset the end time to 0, so the lock ends early when
		// the animation finishes before the timeout.
		return (transitionEndTime == 0 || SystemClock.uptimeMillis() >= transitionEndTime);
	}
	/**
	 * Pushes a new fragment onto the stack.
	 */
	public void pushFragment(final Fragment fragment) {
		// Calls made during a running transition are dropped, not queued.
		if (!isTransitionIdle()) {
			return;
		}
		clearAnimations();
		// Use a shading layer when pushing a new fragment
		LayoutInflater inflater = getLayoutInflater();
		final View shadingView = inflater.inflate(app.resource.Layouts.shading_layer, contentContainer, false);
		contentContainer.addView(shadingView);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, app.resource.Anims.shading_fade_in);
		startTrackedAnimation(shadingView, fadeInAnimation, null);
		int count = stack.size();
		// Remember the top of the stack
		HeaderHolder previousEntry = (count == 0 ? null : stack.get(count - 1));
		// previousFragment stays null for the first push, which then gets no slide animation and
		// no lockout.
		final Fragment previousFragment = (previousEntry == null ? null : previousEntry.fragment);
		HeaderHolder entry = new HeaderHolder();
		// The entry's title stays null until onTitleChanged stores one, and that null is what
		// triggers the title slide-in.
		entry.fragment = fragment;
		stack.add(entry);
		// Put the new fragment into the content container
		final FragmentManager transaction = getSupportFragmentManager();
		transaction.beginTransaction().add(app.resource.Ids.content, fragment).commitAllowingStateLoss();
		// Hide options menu from the previous fragment before options menu is cleared
		if (previousFragment != null && previousFragment.hasOptionsMenu()) {
			previousFragment.onDestroyOptionsMenu();
		}
		clearOptionsMenu();
		// Runs the add now, so the new fragment has a view to animate and its menu is built after
		// the clear.
		transaction.executePendingTransactions();
		// Show options menu for the new fragment after options menu is cleared
		if (fragment.hasOptionsMenu()) {
			// The fragment fills the activity's own menu, and populateOptionsMenu then turns the
			// items into icon views.
			fragment.onCreateOptionsMenu(optionsMenu, getMenuInflater());
			populateOptionsMenu();
		}
		if (previousFragment != null) {
			View fragmentView = fragment.getView();
			// Slide the new fragment to the left
			if (fragmentView != null) {
				Animation slideLeft = AnimationUtils.loadAnimation(this, app.resource.Anims.activity_front_slide_left);
				startTrackedAnimation(fragmentView, slideLeft, null);
			}
			View previousView = previousFragment.getView();
			// Slide the previous fragment to the left, behind the new fragment
			if (previousView != null) {
				Animation slideLeft = AnimationUtils.loadAnimation(this, app.resource.Anims.activity_back_slide_left);
				// The push completes when the previous view's slide ends.
				Runnable r = PushTransitionRunnable.create(this, shadingView, fragment, transaction, previousFragment);
				startTrackedAnimation(previousView, slideLeft, r);
			}
			// The lockout lasts for the title_fade_duration integer resource.
			beginTransitionTimeout();
		}
	}
	/**
	 * Completes the push once the animation of the previous fragment has finished.
	 */
	void finishPushTransition(View shadingView, Fragment fragment, FragmentManager transaction, Fragment previousFragment) {
		// Ends the lockout as soon as the slide is over.
		transitionEndTime = 0;
		Runnable postRemove = PostSetupRunnable.create(this, shadingView, fragment);
		// Before Jelly Bean the shading removal is posted to the container's queue; on later
		// versions it runs at once.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			contentContainer.post(postRemove);
		}
		else {
			postRemove.run();
		}
		// The old fragment is hidden, not removed, so popFragment can show it again.
		transaction.beginTransaction().hide(previousFragment).commitAllowingStateLoss();
	}
	/**
	 * Called by {@link PostSetupRunnable} to remove the shading view once a push has finished.
	 */
	final void onShadingRemoved(View shadingView, Fragment fragment) {
		contentContainer.removeView(shadingView);
		// Only StackFragment instances get the onFragmentRemoved callback.
		if (!(fragment instanceof StackFragment))
			return;
		StackFragment stackFragment = (StackFragment)fragment;
		stackFragment.onFragmentRemoved();
	}
	private void clearOptionsMenu() {
		optionsMenu.clear();
		if (optionsMenuContainer != null) {
			optionsMenuContainer.removeAllViews();
		}
	}
	private void populateOptionsMenu() {
		if (optionsMenuContainer != null) {
			// Does nothing until onAttachedToWindow binds the container. Only items with an icon
			// get a view, and each view is wired to its item through MenuItemClickListener.
			for (int i = 0, count = optionsMenu.size(); i < count; i++) {
				MenuItem item = optionsMenu.getItem(i);
				Drawable icon = item.getIcon();
				if (icon != null) {
					ImageView iv = new ImageView(this);
					iv.setImageDrawable(icon);
					iv.setOnClickListener(new MenuItemClickListener(this, item));
					optionsMenuContainer.addView(iv);
				}
			}
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The top fragment gets the first chance to handle the item; otherwise the default
		// handling runs.
		int count = stack.size();
		if (count != 0) {
			Fragment fragment = stack.get(count - 1).fragment;
			if (fragment.onOptionsItemSelected(item)) {
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}
	private void beginTransitionTimeout() {
		transitionEndTime = SystemClock.uptimeMillis() + getResources().getInteger(app.resource.Integers.title_fade_duration);
	}
	private void clearAnimations() {
		// Stop all tracked animations before a new transition starts
		ArrayList<View> animatingViews = new ArrayList<>(this.animatingViews);
		for (int i = 0, count = animatingViews.size(); i < count; i++) {
			View v = animatingViews.get(i);
			// Skip entries whose view is no longer available
			if (v != null) {
				stopAnimation(v);
			}
		}
		// Applies any pending fragment transactions before the stack changes again.
		getSupportFragmentManager().executePendingTransactions();
		this.animatingViews.clear();
	}
	/**
	 * Removes the top fragment from the stack.
	 */
	public void popFragment() {
		if (!isTransitionIdle()) {
			return;
		}
		clearAnimations();
		// Finish activity if the last fragment is popped
		int count = stack.size();
		// With one entry or none, the activity finishes and the stack is left as it is.
		if (count <= 1) {
			finish();
			return;
		}
		FragmentManager transaction = getSupportFragmentManager();
		HeaderHolder previousEntry = stack.get(count - 2);
		// Title changes made while the previous fragment is shown go into its entry through
		// onTitleChanged.
		transitionEntry = previousEntry;
		// Show the previous fragment
		Fragment previousFragment = previousEntry.fragment;
		try {
			// Unlike the other commits, this one uses commit(); an IllegalStateException is
			// ignored and the pop goes on.
			transaction.beginTransaction().show(previousFragment).commit();
			transaction.executePendingTransactions();
		}
		catch (IllegalStateException e) {
		}
		transitionEntry = null;
		// Remove the fragment from the stack
		Fragment fragment = stack.remove(count - 1).fragment;
		// Hide options menu from the removed fragment before options menu is cleared
		if (fragment.hasOptionsMenu()) {
			fragment.onDestroyOptionsMenu();
		}
		clearOptionsMenu();
		// The order matches pushFragment: the removed fragment's menu is destroyed, the menu is
		// cleared, and then the revealed fragment builds its own menu.
		if (previousFragment.hasOptionsMenu()) {
			previousFragment.onCreateOptionsMenu(optionsMenu, getMenuInflater());
			populateOptionsMenu();
		}
		View previousView = previousFragment.getView();
		// Touches made during the pop go straight to the revealed view until finishPop clears the
		// target.
		setTouchTarget(previousView);
		// Use a shading view that blends out on pop
		LayoutInflater inflater = getLayoutInflater();
		final View shadingView = inflater.inflate(app.resource.Layouts.shading_layer, contentContainer, false);
		contentContainer.addView(shadingView);
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, app.resource.Anims.shading_fade_out);
		startTrackedAnimation(shadingView, fadeOutAnimation, null);
		View fragmentView = fragment.getView();
		// Slide the top fragment to the right
		if (fragmentView != null) {
			// Keeps the popped view above the shading layer and the revealed view while it slides
			// out.
			fragmentView.bringToFront();
			Animation slideRightAnimation = AnimationUtils.loadAnimation(this, app.resource.Anims.activity_front_slide_right);
			Runnable postRemove = PopTransitionRunnable.create(this, shadingView, fragment);
			startTrackedAnimation(fragmentView, slideRightAnimation, postRemove);
		}
		// Slide the previous fragment to the right
		if (previousView != null) {
			Animation slideRightAnimation = AnimationUtils.loadAnimation(this, app.resource.Anims.activity_back_slide_right);
			startTrackedAnimation(previousView, slideRightAnimation, null);
		}
		// Animate the title back to the previous entry
		CharSequence backTitle = ((count >= 3) ? stack.get(count - 3).title : null);
		// backTitle is the entry two below the top, which becomes the new back text. Popping C
		// from A, B, C shows title B with back text A. Popping B from A, B passes null, which
		// hides the back text.
		animateTitlePop(backTitle);
		// Set after animateTitlePop, so the onTitleChanged that setTitle triggers writes the text
		// straight to titleView without starting a new animation.
		titleSuppressed = true;
		setTitle(previousEntry.title);
		beginTransitionTimeout();
	}
	/**
	 * Completes the pop once the animation of the removed fragment has finished.
	 */
	void finishPop(View shadingView, Fragment fragment) {
		// If a gesture is still being forwarded, the target is kept until that gesture ends, so
		// the revealed view sees a complete gesture.
		if (touchDown) {
			pendingTargetClear = true;
		}
		else {
			setTouchTarget(null);
		}
		transitionEndTime = 0;
		contentContainer.removeView(shadingView);
		// The popped fragment is removed only now, after its view has slid out.
		getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
	}
	private void setTouchTarget(View touchTarget) {
		this.touchTarget = touchTarget;
		// Setting any new target cancels a pending clear.
		pendingTargetClear = false;
	}
	@Override
	public void onBackPressed() {
		popFragment();
	}
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		if (transitionEntry != null) {
			transitionEntry.title = title;
		}
		else {
			boolean animating = false;
			if (!stack.isEmpty() && !titleSuppressed) {
				int count = stack.size();
				HeaderHolder entry = stack.get(count - 1);
				// A newly pushed entry has no title yet, so its first title is animated in
				if (entry.title == null && count >= 2) {
					animating = true;
					// Example: the first push over the root gives count 2, so the back marker is
					// shown and the back text is hidden.
					boolean includeBackArrow = (count == 2);
					animateTitleChange(includeBackArrow, title);
				}
				// Stored even when no animation runs, so popFragment can restore this title later.
				entry.title = title;
			}
			// Only the title change made by popFragment is suppressed
			titleSuppressed = false;
			// Without an animation, the text is set directly and a TitleWidthLayoutListener is
			// added for its next layout.
			if (!animating && titleView != null) {
				titleView.setText(title);
				observeTitleLayout(titleView, true, false);
			}
		}
	}
	@Override
	public boolean handleTouch(MotionEvent ev) {
		// The container claims touches while a transition runs or while a target is set; onTouch
		// then consumes or forwards them.
		return !isTransitionIdle() || touchTarget != null;
	}
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Touches are consumed during transitions and otherwise forwarded to the touch target
		if (!isTransitionIdle()) {
			return true;
		}
		else if (touchTarget != null) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				// touchDown tracks whether a forwarded gesture is in progress, which finishPop
				// checks.
				touchDown = true;
			}
			touchTarget.dispatchTouchEvent(ev);
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				touchDown = false;
				// A clear that finishPop deferred happens once the gesture ends.
				if (pendingTargetClear) {
					setTouchTarget(null);
				}
			}
			return true;
		}
		else {
			return false;
		}
	}
	private StatusBarController createTintConfig(Activity activity) {
		int color = getTintColor();
		int alpha = getTintAlpha();
		// Subclasses change the bar through getTintColor and getTintAlpha.
		return new StatusBarController(activity)
			.setBackgroundColor(color)
			.setTheme(alpha);
	}
	protected int getTintColor() {
		// Opaque light gray in ARGB.
		return 0xfff7f7f7;
	}
	protected int getTintAlpha() {
		return 1;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The status bar controller is shown on resume, hidden on stop and unbound in onDestroy
		// before the activity is torn down.
		statusBarTint.show();
	}
	@Override
	protected void onStop() {
		super.onStop();
		statusBarTint.hide();
	}
	@Override
	protected void onDestroy() {
		statusBarTint.unbind();
		super.onDestroy();
	}
	@SuppressLint("NewApi")
	@Override
	public void onAttachedToWindow() {
		// The custom title layout is installed here, which relies on the FEATURE_CUSTOM_TITLE
		// requested in onCreate; the title and back views are null until this runs.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, app.resource.Layouts.titlebar);
		super.onAttachedToWindow();
		getWindow().setFormat(PixelFormat.RGB_565);
		titleView = (TextView)findViewById(app.resource.Ids.title);
		nextTitleView = (TextView)findViewById(app.resource.Ids.next_title);
		backClamp = (ImageView)findViewById(app.resource.Ids.navigation_back_clamp);
		backTextView = (TextView)findViewById(app.resource.Ids.navigation_back_text);
		nextBackTextView = (TextView)findViewById(app.resource.Ids.navigation_back_next_text);
		backButton = findViewById(app.resource.Ids.navigation_back_button);
		optionsMenuContainer = (LinearLayout)findViewById(app.resource.Ids.options_menu_container);
		backButton.setOnClickListener(new BackClickListener(this));
		titleView.setText(getTitle());
		observeTitleLayout(titleView, true, false);
		// Menu items created before the container existed are turned into views now.
		populateOptionsMenu();
	}
	private void observeTitleLayout(TextView titleView, boolean animateBack, boolean next) {
		ViewTreeObserver observer = titleView.getViewTreeObserver();
		// Adds a new listener on every call.
		observer.addOnGlobalLayoutListener(new TitleWidthLayoutListener(this, titleView, animateBack, next));
	}
	/**
	 * Animates the title from the current title to {@code title}.
	 */
	protected void animateTitleChange(boolean showZeroWidthMarker, CharSequence title) {
		// Animate the next title in and the current title out
		CharSequence currentTitle = titleView.getText();
		// The new title slides in on nextTitleView while titleView slides out, and titleView's
		// animation carries ResetTitleRunnable, which moves the new title into titleView. The old
		// title slides into the back position on nextBackTextView, whose animation carries
		// SetBackTextRunnable to copy it into backTextView.
		nextTitleView.setText(title);
		nextTitleView.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		// Show the current title as the back button text
		nextBackTextView.setVisibility(View.VISIBLE);
		nextBackTextView.setText(currentTitle);
		// Observe the layout of the next title view
		ViewTreeObserver observer = nextTitleView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new TitleWidthLayoutListener(this, nextTitleView, false, true));
		Animation animation;
		// The back text view animates out for every view except the first
		if (showZeroWidthMarker) {
			backTextView.setVisibility(View.GONE);
		}
		else {
			backTextView.setVisibility(View.VISIBLE);
			animation = AnimationUtils.loadAnimation(this, app.resource.Anims.back_button_text_out_left);
			startTrackedAnimation(backTextView, animation, null);
		}
		// Animate the current and next title views
		animation = AnimationUtils.loadAnimation(this, app.resource.Anims.next_title_in);
		Animation currentAnim = AnimationUtils.loadAnimation(this, app.resource.Anims.current_title_out);
		Runnable postRemove = ResetTitleRunnable.create(this, title);

		Animation backAnim = AnimationUtils.loadAnimation(this, app.resource.Anims.back_button_text_in_left);

		Runnable postHide = SetBackTextRunnable.create(this, currentTitle);
		startTrackedAnimation(nextTitleView, animation, null);
		startTrackedAnimation(titleView, currentAnim, postRemove);
		startTrackedAnimation(nextBackTextView, backAnim, postHide);
		if (showZeroWidthMarker) {
			animation = AnimationUtils.loadAnimation(this, app.resource.Anims.back_button_clamp_fade_in);
			startTrackedAnimation(backClamp, animation, null);
		}
	}
	final void resetTitle(CharSequence title) {
		// Drops the finished animation, puts the new text in place and hides the incoming copy.
		titleView.setAnimation(null);
		titleView.setText(title);
		nextTitleView.setVisibility(View.GONE);
	}
	void setBackText(CharSequence text) {
		backTextView.setAnimation(null);
		backTextView.setVisibility(View.VISIBLE);
		backTextView.setText(text);
		// backTextMaxWidth limits how wide the back text can grow.
		backTextView.setMaxWidth(backTextMaxWidth);
		nextBackTextView.setVisibility(View.GONE);
	}
	protected static void stopAnimation(View view) {
		Animation a = view.getAnimation();
		if (a != null) {
			a.reset();
			view.clearAnimation();
		}
	}
	protected void startTrackedAnimation(final View view, Animation animation, Runnable postAction) {
		// Registering the view lets clearAnimations stop it before the next transition; postAction
		// may be null.
		animatingViews.add(view);
		animation.setAnimationListener(new RemoveViewAnimationListener(this, view, postAction));
		view.startAnimation(animation);
	}
	/**
	 * Animates the title from the current title to {@code backTitle}.
	 */
	protected void animateTitlePop(CharSequence backTitle) {
		// Stops any running title animation first, so the text read next is the settled title.
		stopAnimation(titleView);
		CharSequence currentTitle = titleView.getText();
		CharSequence currentBack = backTextView.getText();
		stopAnimation(nextTitleView);
		// The outgoing title moves to nextTitleView and slides out while titleView slides in;
		// popFragment sets titleView's text through setTitle right after this call.
		nextTitleView.setText(currentTitle);
		nextTitleView.setVisibility(View.VISIBLE);
		// Animate the title and back button text side by side
		Animation animation = AnimationUtils.loadAnimation(this, app.resource.Anims.next_title_out);
		Runnable r = PostShowRunnable.create(this);
		startTrackedAnimation(nextTitleView, animation, r);
		Animation currentAnim = AnimationUtils.loadAnimation(this, app.resource.Anims.current_title_in);
		// This animation and the backTextView animations below are not tracked, so clearAnimations
		// does not stop them.
		titleView.startAnimation(currentAnim);
		nextBackTextView.setText(currentBack);
		nextBackTextView.setVisibility(View.VISIBLE);
		Animation backAnimate = AnimationUtils.loadAnimation(this, app.resource.Anims.back_button_text_out_right);
		Runnable postHide = PostHideRunnable.create(this);
		startTrackedAnimation(nextBackTextView, backAnimate, postHide);
		// A null backTitle means the root is being revealed, so the back text is cleared and
		// hidden and the back clamp fades out.
		if (backTitle == null) {
			backTextView.setText("");
			backTextView.setVisibility(View.GONE);
			Animation backClampAnimate = AnimationUtils.loadAnimation(this, app.resource.Anims.back_button_clamp_fade_out);
			backClampAnimate.setAnimationListener(new HideViewAnimationListener(this));
			backClamp.startAnimation(backClampAnimate);
		}
		else {
			backTextView.setText(backTitle);
			Animation backAnimation = AnimationUtils.loadAnimation(this, app.resource.Anims.back_button_text_in_right);
			backTextView.startAnimation(backAnimation);
		}
	}
	final void hideNextTitle() {
		// Leaves only titleView visible and drops its animation.
		nextTitleView.setVisibility(View.GONE);
		nextTitleView.setText("");
		titleView.setAnimation(null);
		titleView.setVisibility(View.VISIBLE);
	}
	final void hideNextBackText() {
		// Clears and hides the temporary copy of the back text.
		nextBackTextView.setText("");
		nextBackTextView.setVisibility(View.GONE);
	}
}
