package iandroid.widget.preference;

/**
 * Check state listener for PreferenceCheckBox, implemented by CategoryRadioGroup.
 */
public interface OnCheckedChangeListener {
	
	/**
	 * Invoked when the check state of a PreferenceCheckBox is changed.
	 * @param pref The PreferenceCheckBox whose state is changed
	 * @param checked The new check state of pref
	 */
	public void onCheckedChanged(PreferenceCheckBox pref, boolean checked);

}
