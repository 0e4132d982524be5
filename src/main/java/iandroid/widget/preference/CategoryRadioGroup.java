/*
 * Turns the PreferenceCheckBox children of a CategoryGroup into a single-choice list bound to a
 * string preference. The value stored for key, or defaultValue, is cached in checkedValue, and a
 * child is checked when its own value equals it. User checks arrive in onCheckedChanged, which
 * unchecks the siblings and writes the new value to the store. Store changes arrive through the
 * PreferenceListener callback and re-sync the children. The group listens to the store only while
 * it is attached to a window.
 */
package iandroid.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.resource.Styleables;
import iandroid.preference.PreferenceListener;
import iandroid.preference.PreferenceStore;
import iandroid.preference.PreferenceStores;

public class CategoryRadioGroup extends CategoryGroup implements PreferenceListener, OnCheckedChangeListener, OnValueChangeListener {
	
	/**
	 * checkedValue holds the value of the selected box; null means no box is checked.
	 */
	private String key, checkedValue, defaultValue;
	private PreferenceStore preferenceStore;
	
	public CategoryRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		preferenceStore = PreferenceStores.get(context);
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.CategoryRadioGroup);
		// Read before setKey, because setKey loads the store with getDefaultValue() as its
		// fallback.
		defaultValue = ta.getString(Styleables.CategoryRadioGroup_android_defaultValue);
		setKey(ta.getString(Styleables.CategoryRadioGroup_android_key));
		ta.recycle();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		preferenceStore.addListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A group that is gone no longer listens, and the store lets go of it.
		preferenceStore.removeListener(this);
	}
	
	/**
	 * Only a change of key does anything. A null key keeps the current checkedValue and box
	 * states, while a non-null key loads its stored value and rechecks the children.
	 */
	public void setKey(String key) {
		if(!TextUtils.equals(this.key, key)) {
			this.key = key;
			if(key != null) {
				checkedValue = getValue();
				updateCheckBoxes();
			}
		}
	}
	
	public String getValue() {
		// Reads the live store rather than the cached checkedValue.
		return preferenceStore.getString(key, getDefaultValue());
	}
	
	public String getDefaultValue() {
		return defaultValue;
	}
	
	/**
	 * Rechecks the children against the cached checkedValue only; the new default is used from the
	 * next store read in setKey or onValueChanged.
	 */
	public void setDefaultValue(String defaultValue) {
		if(!TextUtils.equals(this.defaultValue, defaultValue)) {
			this.defaultValue = defaultValue;
			updateCheckBoxes();
		}
	}
	
	/**
	 * Checks each box exactly when its value equals checkedValue. A null checkedValue clears every
	 * box, and children that are not checkboxes are skipped.
	 */
	private void updateCheckBoxes() {
		int count = getChildCount();
		for(int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if(child instanceof PreferenceCheckBox) {
				PreferenceCheckBox checkBox = (PreferenceCheckBox)child;
				boolean checked = checkedValue == null ? false : checkedValue.equals(checkBox.getValue());
				// Detaching the listener keeps setChecked from calling onCheckedChanged, which
				// would write to the store and uncheck siblings mid-loop.
				checkBox.setOnCheckedChangeListener((OnCheckedChangeListener)null);
				checkBox.setChecked(checked);
				checkBox.setOnCheckedChangeListener((OnCheckedChangeListener)this);
			}
		}
	}
	
	/**
	 * ViewGroup's other addView overloads lead here, so children added from XML or code are hooked
	 * up and pre-checked as they arrive.
	 */
	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		if(child instanceof PreferenceCheckBox) {
			PreferenceCheckBox checkBox = (PreferenceCheckBox)child;
			checkBox.setOnCheckedChangeListener((OnCheckedChangeListener)this);
			checkBox.setOnValueChangeListener((OnValueChangeListener)this);
			// The group is already the listener, so this setChecked(true) runs onCheckedChanged,
			// which clears the siblings and writes the same value back to the store.
			if(checkedValue != null && checkedValue.equals(checkBox.getValue())) {
				checkBox.setChecked(true);
			}
		}
	}

	@Override
	public void onCheckedChanged(PreferenceCheckBox pref, boolean checked) {
		// Unchecked events are ignored, so the selection changes only when another box becomes
		// checked.
		if(checked) {
			int count = getChildCount();
			for(int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if(child != pref && child instanceof PreferenceCheckBox) {
					PreferenceCheckBox checkBox = (PreferenceCheckBox)child;
					checkBox.setOnCheckedChangeListener((OnCheckedChangeListener)null);
					checkBox.setChecked(false);
					checkBox.setOnCheckedChangeListener((OnCheckedChangeListener)this);
				}
			}
			
			checkedValue = pref.getValue();
			if(key != null) {
				// With a null key the choice stays local. If the store reports this write back,
				// the store callback finds checkedValue already equal and skips the re-sync.
				preferenceStore.putString(key, checkedValue);
			}
		}
	}

	@Override
	public void onValueChanged(PreferenceCheckBox checkBox, String value) {
		// A child's value changed, so the match is re-run: the box whose value now equals
		// checkedValue is checked and the others are cleared.
		updateCheckBoxes();
	}

	@Override
	public void onValueChanged(PreferenceStore store, String key) {
		// Reacts only to this group's key, and only when the stored value differs; e.g. stored "b"
		// while "a" is checked clears "a" and checks the box whose value is "b".
		if(key.equals(this.key)) {
			String newValue = store.getString(key, defaultValue);
			if(!TextUtils.equals(checkedValue, newValue)) {
				checkedValue = newValue;
				updateCheckBoxes();
			}
		}
	}

}
