/*
 * Reacts when a PreferenceSwitch's switch changes by asking the owner's ChangeInterceptor, if one
 * is set. It then either stores the new boolean under the owner's key or flips the switch back.
 */
package iandroid.widget.preference;

import iandroid.widget.OnCheckedChangeListener;
import iandroid.widget.Switch;

class SwitchCheckListener implements OnCheckedChangeListener {
	
	final PreferenceSwitch owner;
	
	SwitchCheckListener(PreferenceSwitch ps) {
		owner = ps;
	}

	@Override
	public void onCheckedChanged(Switch switchButton, boolean isChecked) {
		// With no interceptor, every change is allowed.
		boolean aller = true;
		if(owner.listener != null) {
			aller = owner.listener.intercept(owner.key, isChecked);
		}
		if(aller) {
			if(owner.key != null) {
				owner.preferenceStore.putBoolean(owner.key, isChecked);
			}
		} else {
			//Restore switch
			switchButton.setOnCheckedChangeListener(null);
			switchButton.setChecked(!isChecked);
			switchButton.setOnCheckedChangeListener(this);
		}
	}
}
