/*
 * Shows a titled row with the display label for the string stored under a preference key. The
 * constructor reads the title, key, default value and entry arrays from XML, then chooses an
 * EntryProvider. It prefers an instance of the class named by entryProvider if one can be created,
 * and otherwise falls back to a SimpleEntryProvider pairing entryValues with entries.
 * updateValueText shows the label the provider gives for the stored value or the default. It runs
 * once at construction and must be called again after the value changes, since the view does not
 * listen to the store.
 */
package iandroid.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.AttributeIds;
import app.resource.Ids;
import app.resource.Layouts;
import app.resource.Styleables;

import iandroid.preference.EntryProvider;
import iandroid.preference.PreferenceStore;
import iandroid.preference.PreferenceStores;

public class PreferenceEntryView extends RelativeLayout {
	
	private TextView valueText;
	private PreferenceStore preferenceStore;
	private String key, defaultValue;
	private EntryProvider entryProvider;

    public PreferenceEntryView(Context context) {
        this(context, null);
    }

    public PreferenceEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, AttributeIds.preferenceValueViewStyle);
    }

    public PreferenceEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        preferenceStore = PreferenceStores.get(context);
        LayoutInflater.from(context).inflate(Layouts.preference_valueview, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.PreferenceEntryView);
        String title = ta.getString(Styleables.PreferenceEntryView_android_text);
        defaultValue = ta.getString(Styleables.PreferenceEntryView_android_defaultValue);
        CharSequence[] values = ta.getTextArray(Styleables.PreferenceEntryView_android_entryValues);
        String entryProviderName = ta.getString(Styleables.PreferenceEntryView_entryProvider);
        if(!TextUtils.isEmpty(entryProviderName)) {
        	try {
				// The named class needs a public no-argument constructor. Any failure to load,
				// create or cast it is swallowed and leaves entryProvider null, so the XML arrays
				// are used instead.
				entryProvider = (EntryProvider)Class.forName(entryProviderName).newInstance();
			} catch (Exception e) {
				// Ignore
			} 
        } 
        // The fallback pairs the arrays by index; e.g. values {"0","1"} with entries {"Off","On"}
        // shows "On" for a stored "1". A length mismatch throws, so inflation fails.
        if(entryProvider == null) {
        	CharSequence[] entries = ta.getTextArray(Styleables.PreferenceEntryView_android_entries);
        	if(entries.length == values.length) {
        		entryProvider = new EntryProvider.SimpleEntryProvider(values, entries);
        	} else {
        		throw new IllegalArgumentException("entry and entryValues should be the same size.");
        	}
        }
        key = ta.getString(Styleables.PreferenceEntryView_android_key);
        ta.recycle();
        
        TextView titleView = (TextView)findViewById(Ids.title);
        titleView.setText(title);
        
        valueText = (TextView)findViewById(Ids.value_text);
        updateValueText();
    }
    
    public void updateValueText() {
    	// Reads the store on every call, so the label reflects the value at call time.
    	valueText.setText(entryProvider.getEntry(getContext(), preferenceStore.getString(key, defaultValue)));
    }
	
}
