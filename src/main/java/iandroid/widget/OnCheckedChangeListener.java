package iandroid.widget;

/**
 * Interface definition for a callback to be invoked when the switch is
 * <code>checked</code> (turned on) or
 * <code>unchecked</code> (turned off).
 */
public interface OnCheckedChangeListener {
    /**
     * Called when the checked state of the Switch has been changed.
     *
     * @param switchView The Switch view whose state has changed.
     * @param isChecked  The new checked state of switchView.
     */
    public void onCheckedChanged(Switch switchView, boolean isChecked);
}
