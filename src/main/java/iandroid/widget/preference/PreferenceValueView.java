/*
 * Shows a title and a value text, both taken from XML when the preference_valueview layout is
 * inflated, and setValueText can replace the value later. It shares its layout and default style
 * attribute with PreferenceEntryView, but it holds no key or store.
 */
package iandroid.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.AttributeIds;
import app.resource.Ids;
import app.resource.Layouts;
import app.resource.Styleables;

public class PreferenceValueView extends RelativeLayout {
	
	private TextView valueText;

    public PreferenceValueView(Context context) {
        this(context, null);
    }

    public PreferenceValueView(Context context, AttributeSet attrs) {
        this(context, attrs, AttributeIds.preferenceValueViewStyle);
    }

    public PreferenceValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        LayoutInflater.from(context).inflate(Layouts.preference_valueview, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.PreferenceValueView);
        String title = ta.getString(Styleables.PreferenceValueView_android_text);
        String value = ta.getString(Styleables.PreferenceValueView_android_value);
        ta.recycle();
        
        TextView titleView = (TextView)findViewById(Ids.title);
        titleView.setText(title);
        
        valueText = (TextView)findViewById(Ids.value_text);
        // A missing android:value shows as empty text rather than null.
        valueText.setText(value == null ? "" : value);
    }

	public void setValueText(CharSequence text) {
		valueText.setText(text);
	}
	
}
