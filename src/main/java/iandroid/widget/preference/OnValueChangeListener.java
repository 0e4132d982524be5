/*
 * Lets a listener know that a PreferenceCheckBox was given a different value.
 */
package iandroid.widget.preference;

public interface OnValueChangeListener {

	public void onValueChanged(PreferenceCheckBox checkBox, String value);
	
}
