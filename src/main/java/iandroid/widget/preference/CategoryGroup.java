/*
 * Provides a vertical, white container for preference rows. It paints a divider-coloured strip
 * along its top and bottom edges and draws an inset divider between its children. The padding
 * override adds the strip height to the top and bottom padding, so children never overlap the
 * strips drawn in dispatchDraw. The containsIcon attribute picks the left inset where the middle
 * dividers begin, and orientation stays vertical because setOrientation is overridden to do
 * nothing.
 */
package iandroid.widget.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

import app.resource.ColorIds;
import app.resource.Dimens;
import app.resource.Styleables;
import iandroid.content.compat.ColorCompat;
import iandroid.graphics.shapes.SolidRectDrawable;

public class CategoryGroup extends LinearLayoutCompat {
	
	private Paint dividerPaint;
	private int dividerHeight;
	
	@SuppressLint("InlinedApi")
	public CategoryGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = getResources();
		int dividerColor = ColorCompat.getColor(res, ColorIds.pref_divider,null);
		dividerPaint = new Paint();
		dividerPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setColor(dividerColor);
		
		dividerHeight = res.getDimensionPixelSize(Dimens.minimum_stroke_width);
		// Re-applies the current padding so the override adds the now-known dividerHeight to top
		// and bottom; e.g. 8px top padding with a 1px stroke becomes 9px. Any earlier call added
		// zero, because dividerHeight was still 0.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
		// Goes through super because this class's own setOrientation ignores every call.
		super.setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.CategoryGroup);
		boolean containsIcon = ta.getBoolean(Styleables.CategoryGroup_containsIcon, false);
		ta.recycle();
		
		// The middle dividers start at the icon padding when containsIcon is set, and at the plain
		// text padding otherwise.
		final int dividerOffset = context.getResources().getDimensionPixelOffset(containsIcon
		        ? Dimens.pref_text_with_header_icon_padding_left
		        : Dimens.pref_text_padding_left);
		 
		SolidRectDrawable divider = new SolidRectDrawable(dividerColor, dividerHeight);
		divider.setOffset(dividerOffset);
        setDividerDrawable(divider);
        // Middle dividers appear only between children; the outer edges come from dispatchDraw
        // instead.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
	}
	
	/**
	 * Ignores every request, so the group stays vertical.
	 */
	@Override
	public void setOrientation(int orientation) {
	}
	
	/**
	 * Adds dividerHeight on each call, so callers pass padding without the stroke; passing
	 * getPaddingTop() back in grows it by one stroke each time.
	 */
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top + dividerHeight, right, bottom + dividerHeight);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The strips are drawn after the children so they sit on top; with height 100 and a 2px
		// stroke they cover rows 0–2 and 98–100, inside the reserved padding.
		super.dispatchDraw(canvas);
		final int w = getWidth(), h = getHeight();
		canvas.drawRect(0, 0, w, dividerHeight, dividerPaint);
		canvas.drawRect(0, h - dividerHeight, w, h, dividerPaint);
	}
	
}
