/*
 * Builds a titled text field for preference screens. The constructor inflates preference_edittext
 * into this layout, sets the title and hint from XML, and keeps the inner EditText for the other
 * methods. Text access and watchers go straight to that EditText, and hideKeyboard closes the soft
 * keyboard tied to its window. The save-enabled flag is copied onto the EditText, so both of them
 * save or skip instance state together.
 */
package iandroid.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.resource.AttributeIds;
import app.resource.Ids;
import app.resource.Layouts;
import app.resource.Styleables;

public class PreferenceEditText extends LinearLayoutCompat {
	
	private EditText editText;
	
	public PreferenceEditText(Context context) {
		this(context, null);
	}
	
	public PreferenceEditText(Context context, AttributeSet attrs) {
		this(context, attrs, AttributeIds.preferenceEditTextStyle);
	}
	
	public PreferenceEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(Layouts.preference_edittext, this, true);
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.PreferenceEditText);
		String title = ta.getString(Styleables.PreferenceEditText_android_title);
		String hint = ta.getString(Styleables.PreferenceEditText_android_hint);
		ta.recycle();
		
		TextView titleView = (TextView)findViewById(Ids.title);
		titleView.setText(title);
		
		editText = (EditText)findViewById(Ids.value_edit);
		editText.setHint(hint);
		// Passing the current flag through the override copies it onto the freshly found EditText.
		setSaveEnabled(isSaveEnabled());
	}
	
	@Override
	public void setSaveEnabled(boolean enabled) {
		super.setSaveEnabled(enabled);
		editText.setSaveEnabled(enabled);
	}
	
	public void addTextWatcher(TextWatcher watcher) {
		editText.addTextChangedListener(watcher);
	}
	
	public CharSequence getText() {
		// Returns the EditText's live Editable rather than a snapshot, so later typing changes
		// what the caller holds.
		return editText.getText();
	}
	
	public void hideKeyboard() {
		InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
		// Uses the EditText's window token, so the keyboard is closed for the window this field
		// sits in.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
}
