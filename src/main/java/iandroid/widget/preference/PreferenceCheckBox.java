/*
 * Provides a clickable TextView that acts as a checkable option carrying a string value, and it
 * shows a check drawable on its right while checked. A click checks it and never unchecks it, and
 * clicks do not check it at all when checkableByUser is off, so unchecking comes from code such as
 * a CategoryRadioGroup. It holds one checked listener and one value listener, and each fires only
 * on a real change.
 */
package iandroid.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import app.resource.AttributeIds;
import app.resource.Drawables;
import app.resource.Styleables;

public class PreferenceCheckBox extends TextView implements Checkable {
	
	private OnCheckedChangeListener checkedListener;
	private OnValueChangeListener valueListener;
	private boolean checked, checkableByUser = true;
	private String value;
	
	public PreferenceCheckBox(Context context) {
		this(context, null);
	}
	
	public PreferenceCheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, AttributeIds.preferenceCheckBoxStyle);
	}
	
	public PreferenceCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.PreferenceCheckBox);
		// android:value may be absent, leaving the value null.
		value = ta.getString(Styleables.PreferenceCheckBox_android_value);
		ta.recycle();
	}
	
	public void setValue(String value) {
		// TextUtils.equals treats two nulls as equal, so replacing null with null does not notify.
		if(!TextUtils.equals(this.value, value)) {
			this.value = value;
			if(valueListener != null) {
				valueListener.onValueChanged(this, value);
			}
		}
	}

	@Override
	public void setChecked(boolean checked) {
		// A same-state call returns early, so the drawable is not reset and the listener is not
		// told.
		if(this.checked != checked) {
			this.checked = checked;		
			// Only the right slot is used; all four compound drawables are reset on every change,
			// including any left drawable set from XML.
			setCompoundDrawablesWithIntrinsicBounds(null, null, checked 
					? getResources().getDrawable(app.resource.Drawables.list_preference_check)
							: null, null);
			if(checkedListener != null) {
				checkedListener.onCheckedChanged(this, checked);
			}
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	/**
	 * Set the listener to be invoked when the checked state on the 
	 * PreferenceCheckBox changes.
	 * @param l The listener
	 */
	public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
		checkedListener = l;
	}
	
	@Override
	public boolean performClick() {
		// Checks before super.performClick, so any click listener already sees the new state;
		// clicking a checked box changes nothing because setChecked(true) is then a no-op.
		if(checkableByUser) {
			setChecked(true);
		}
		return super.performClick();
	}

	/**
	 * @return The value of itself
	 */
	public String getValue() {
		return value;
	}

	public void setOnValueChangeListener(OnValueChangeListener l) {
		valueListener = l;
	}
	
	/**
	 * Sets whether or not this widget will be checked when it's clicked.
	 */
	public void setCheckableByUser(boolean checkableByUser) {
		this.checkableByUser = checkableByUser;
	}
	
}
