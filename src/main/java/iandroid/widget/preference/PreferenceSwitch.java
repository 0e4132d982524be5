/*
 * Shows a labelled Switch bound to a boolean preference. The constructor inflates
 * preference_switch and sets the switch from the value stored under key, or from the XML default
 * when the key is empty. It then attaches a SwitchCheckListener, which writes later changes back
 * to the store. That listener reads the package-private store, key and listener fields, and the
 * ChangeInterceptor in listener can veto a change, which flips the switch back.
 */
package iandroid.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.Ids;
import app.resource.Layouts;
import app.resource.Styleables;

import iandroid.preference.PreferenceStore;
import iandroid.preference.PreferenceStores;
import iandroid.widget.Switch;

public class PreferenceSwitch extends LinearLayout {
	
	private Switch switchButton;
	
	PreferenceStore preferenceStore;
	String key;
	ChangeInterceptor listener;

	public PreferenceSwitch(Context context) {
		this(context, null);
	}

	public PreferenceSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.PreferenceSwitch);
		key = ta.getString(Styleables.PreferenceSwitch_android_key);
		String text = ta.getString(Styleables.PreferenceSwitch_android_text);
		boolean defaultValue = ta.getBoolean(Styleables.PreferenceSwitch_android_defaultValue, false);
		ta.recycle();
		
		LayoutInflater.from(context).inflate(Layouts.preference_switch, this, true);
		switchButton = (Switch)findViewById(Ids.switch_button);
		// With saving off, the store rather than saved view state decides the switch position
		// after recreation.
		switchButton.setSaveEnabled(false);
		preferenceStore = PreferenceStores.get(context);
		if(!TextUtils.isEmpty(key)) {
			switchButton.setChecked(preferenceStore.getBoolean(key, defaultValue));
		} else {
			switchButton.setChecked(defaultValue);
		}
		// Attached after the initial setChecked, so loading the stored value neither writes it
		// back nor consults the interceptor.
		switchButton.setOnCheckedChangeListener(new SwitchCheckListener(this));
		if(text != null) {
			TextView textView = (TextView)findViewById(Ids.text);
			textView.setText(text);
		}
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// Click listeners go to the switch itself, not to the row around it.
		switchButton.setOnClickListener(l);
	}
	
	public void setChecked(boolean checked) {
		// Calls through only when the state differs.
		if(switchButton.isChecked() != checked) {
			switchButton.setChecked(checked);
		}
	}
	
	public void setReadOnly(boolean readOnly) {
		switchButton.setReadOnly(readOnly);
	}

}
