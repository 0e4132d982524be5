/*
 * Drives the floating icon view that follows the finger during a drag. beginDrag records the touch
 * offset and pops the icon in, and moveTo repositions it. animateDropTo and moveBackTo animate the
 * icon to a target; when that ends, finishDrop hands the item to an ItemAcceptor and, on true or
 * no acceptor, posts the task that hides the view. The state field marks phases: 0 idle, 1
 * dragging, 2 dropping, 3 shrunk by hideIcon, 4 moving back. Each animation ends the previous one
 * first, and the listeners null the animator field on end.
 */
package io.ilauncher.launcher.drag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import io.ilauncher.launcher.FloatingIconView;
import io.ilauncher.launcher.LabelPainter;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher2.R;
import iandroid.animation.FloatAnimator;
import iandroid.animation.Keyframe;

public class FloatingIconController {
	private LauncherLayout layout;
	FloatingIconView view;
	private int offsetX;
	private int offsetY;
	private LauncherItem draggedItem;
	private Handler handler;
	private Runnable restoreTask = new HideIconRunnable(this);
	int state = 0;
	private LauncherActivity launcher;
	/**
	 * Currently running animation, or null once its listener has cleared it.
	 */
	com.nineoldandroids.animation.Animator animator;

	@SuppressLint("NewApi")
	public FloatingIconController(Activity activity, LabelPainter painter,
                                  WallpaperController dropTarget, LauncherActivity launcher) {
		layout = dropTarget.getSettings();
		handler = dropTarget.getHandler();
		this.launcher = launcher;
		view = (FloatingIconView) activity.findViewById(R.id.panelMoving);
		view.bind(dropTarget, painter);
	}

	public void setPadding(int left, int top, int right, int bottom) {
		view.setPadding(left, top, right, bottom);
	}

	public void hideIcon() {
		// Shrinks the icon in place with zero deltas and no callback; repeated calls do nothing.
		if (state != 3) {
			view.setDarken(true);
			view.setShowText(false);
			view.setShowXButton(false);
			animateShrink(0.0f, 0.0f, null);
			state = 3;
		}
	}

	public void showIcon() {
		// Only restores an icon that hideIcon has shrunk.
		if (state == 3) {
			view.setDarken(true);
			view.setShowText(true);
			view.setShowXButton(true);
			animatePopIn();
			state = 1;
		}
	}

	public void moveBackTo(int x, int y, ItemAcceptor alsoDo) {
		// Moving back starts only from the shrunk state 3.
		if (state == 3) {
			state = 4;
			view.setDarken(false);
			view.setShowText(false);
			view.setShowXButton(false);
			animateToTarget(x, y, new MoveBackListener(this, alsoDo));
		}
	}

	@SuppressLint("NewApi")
	public void beginDrag(LauncherItem item, int left, int top, int touchX,
			int touchY) {
		draggedItem = item;
		// Stores the icon position inset-relative and keeps the touch offset so moveTo holds the
		// same finger point. For example, left 100, extentLeft 10 and touch 130 give x 90 and
		// offsetX 40.
		int x = left - layout.extentLeft;
		int y = top - layout.topInset;
		offsetX = touchX - x;
		offsetY = touchY - y;
		view.setItem(item);
		view.setDarken(true);
		view.setShowText(true);
		view.setShowXButton(true);
		view.setIconLeft(x);
		view.setIconTop(y);
		view.setIconTranslationX(0.0f);
		view.setIconTranslationY(0.0f);
		view.setIconScaleX(1.0f);
		view.setIconScaleY(1.0f);
		view.setVisibility(View.VISIBLE);
		animatePopIn();
		// Touch scrolling stays off until finishDrop turns it back on.
		launcher.setTouchScrollEnabled(false);
		state = 1;
	}

	public void redraw() {
		view.invalidate();
	}

	public LauncherItem getDraggedItem() {
		return draggedItem;
	}

	public LauncherItem takeDraggedItem() {
		// Ends the drag at once without an acceptor, so the hide task is always posted.
		LauncherItem dragged = draggedItem;
		finishDrop(null);
		return dragged;
	}

	public void animateDropTo(int absTargetX, int absTargetY,
			ItemAcceptor ondrop) {
		view.setDarken(false);
		view.setShowText(true);
		view.setShowXButton(true);
		// Compute relative movement from the current icon location
		final int deltaX = absTargetX
				- ((int) view.getIconLeft() + layout.extentLeft);
		final int deltaY = absTargetY
				- ((int) view.getIconTop() + layout.topInset);
		animateShrink(deltaX, deltaY, new DropListener(this, ondrop));
		state = 2;
	}

	void finishDrop(ItemAcceptor onFinished) {
		// State goes to 0 and the item is cleared before the acceptor runs, so HideIconRunnable
		// can act and hasDraggedItem is false during accept; a false result leaves the view shown.
		state = 0;
		final LauncherItem dragged = draggedItem;
		draggedItem = null;
		launcher.setTouchScrollEnabled(true);
		boolean postRestore = (onFinished != null) ? onFinished.accept(dragged)
				: true;
		if (postRestore) {
			handler.post(restoreTask);
		}
	}

	public void cleanUp() {
		// Runs the hide task synchronously; it still acts only when state is 0.
		restoreTask.run();
	}

	public boolean hasDraggedItem() {
		return draggedItem != null;
	}

	public boolean isDropping() {
		return (draggedItem != null) && (state == 2 || state == 4);
	}

	@SuppressLint("NewApi")
	public void moveTo(int screenTouchX, int screenTouchY) {
		int left = screenTouchX - offsetX;
		int top = screenTouchY - offsetY;
		view.setIconLeft(left);
		view.setIconTop(top);
	}

	/**
	 * Gives the icon centre: the fixed offset from computeCenter plus the icon's current left and
	 * top, rounded.
	 */
	public void fillPosition(Point point) {
		computeCenter(point);
		point.offset(Math.round(view.getIconLeft()),
				Math.round(view.getIconTop()));
	}

	private void computeCenter(Point p) {
		p.x = layout.leftPad + layout.iconWidth / 2;
		p.y = layout.topInset + layout.iconHeight / 2;
	}

	public int getIconCenterX() {
		return (int) view.getIconLeft() + layout.extentLeft;
	}

	@SuppressLint("NewApi")
	private void animatePopIn() {
		if (animator != null) {
			animator.end();
		}
		float scale = 1.2f;
		// Pop-in grows the icon to 1.2 scale and moves it up and left by a tenth of its size; an
		// 80 px wide icon slides 8 px.
		float slide = layout.iconWidth * 0.20000005f / 2.0f;
		float pressX = -slide;
		float slideHeight = layout.iconHeight * 0.20000005f / 2.0f;
		float pressY = -slideHeight;

		Keyframe keyPressX = Keyframe.of(
				FloatingIconView.ICON_TRANSLATION_X, 0f, pressX);
		Keyframe keyPressY = Keyframe.of(
				FloatingIconView.ICON_TRANSLATION_Y, 0f, pressY);
		Keyframe keyPressScaleX = Keyframe.of(
				FloatingIconView.ICON_SCALE_X, 1f, scale);
		Keyframe keyPressScaleY = Keyframe.of(
				FloatingIconView.ICON_SCALE_Y, 1f, scale);

		FloatAnimator anim = FloatAnimator.ofKeyframes(view, new Keyframe[] {
				keyPressX, keyPressY, keyPressScaleX, keyPressScaleY });
		anim.setDuration(200L);

		ClearAnimatorListener clear = new ClearAnimatorListener(this);
		anim.addListener(clear);
		anim.start();
		animator = anim;
	}

	@SuppressLint("NewApi")
	private void animateShrink(float deltaX, float deltaY,
			ResultCallback listener) {
		if (animator != null) {
			animator.end();
		}
		float scale = 1.2f;
		float slide = layout.iconWidth * 0.20000005f / 2.0f;
		float pressX = -slide;
		float slideHeight = layout.iconHeight * 0.20000005f / 2.0f;
		float pressY = -slideHeight;

		// Starts from the popped-in pose and ends at scale 1 moved by the deltas; DropEndListener
		// then calls the listener.
		Keyframe keyX = Keyframe.of(
				FloatingIconView.ICON_TRANSLATION_X, pressX, deltaX);
		Keyframe keyY = Keyframe.of(
				FloatingIconView.ICON_TRANSLATION_Y, pressY, deltaY);
		Keyframe keyScaleX = Keyframe.of(
				FloatingIconView.ICON_SCALE_X, scale, 1.0f);
		Keyframe keyScaleY = Keyframe.of(
				FloatingIconView.ICON_SCALE_Y, scale, 1.0f);

		FloatAnimator animator = FloatAnimator.ofKeyframes(view, new Keyframe[] {
				keyX, keyY, keyScaleX, keyScaleY });
		animator.setDuration(200L);
		DropEndListener l = new DropEndListener(this, listener);
		animator.addListener(l);
		animator.start();
		this.animator = animator;
	}

	@SuppressLint("NewApi")
	public void animateToTarget(int x, int y, ResultCallback listener) {
		if (animator != null) {
			animator.end();
		}

		// Gets the current position
		int left = (int) (view.getIconLeft() + view.getIconTranslationX());
		int top = (int) (view.getIconTop() + view.getIconTranslationY());
		view.setIconTranslationX(0.0f);
		view.setIconTranslationY(0.0f);

		// Scales the icon to cell size and shifts the target by the scaled insets. For example,
		// cellWidth 100 and iconWidth 80 give scaleX 1.25.
		float scaleX = layout.cellWidth / (float) layout.iconWidth;
		float scaleY = layout.cellHeight / (float) layout.iconHeight;
		int extentLeft = (int) (scaleX * layout.extentLeft);
		int extentTop = (int) (scaleY * layout.topInset);
		final int targetX = x - extentLeft;
		final int targetY = y - extentTop;

		Keyframe keyMoveX = Keyframe.of(FloatingIconView.LEFT,
				left, targetX);
		Keyframe keyMoveY = Keyframe.of(FloatingIconView.TOP,
				top, targetY);
		Keyframe keyScaleX = Keyframe.of(
				FloatingIconView.ICON_SCALE_X, 1.0f, scaleX);
		Keyframe keyScaleY = Keyframe.of(
				FloatingIconView.ICON_SCALE_Y, 1.0f, scaleY);

		FloatAnimator animator = FloatAnimator.ofKeyframes(view, new Keyframe[] {
				keyMoveX, keyMoveY, keyScaleX, keyScaleY });
		animator.setDuration(300L);
		// MoveEndListener passes null to the listener when the move finishes.
		MoveEndListener l = new MoveEndListener(this, listener);
		animator.addListener(l);
		animator.start();
		this.animator = animator;
	}

	public void releaseAll() {
		view.releaseBitmap();
	}
}
