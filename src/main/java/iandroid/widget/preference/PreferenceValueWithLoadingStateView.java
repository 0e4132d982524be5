/*
 * Shows a title with either a value or a loading indicator, all inflated from
 * preference_value_with_loading_state_view. setLoadingVisible switches between the loading view
 * and the value, showing one of them at a time. The value text and colour are set by callers.
 */
package iandroid.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.resource.AttributeIds;
import app.resource.Ids;
import app.resource.Layouts;
import app.resource.Styleables;

public class PreferenceValueWithLoadingStateView extends LinearLayoutCompat {
	
	private final TextView valueView;
	private View loadingView;

    public PreferenceValueWithLoadingStateView(Context context) {
        this(context, null);
    }

    public PreferenceValueWithLoadingStateView(Context context, AttributeSet attrs) {
        this(context, attrs, AttributeIds.preferenceValueWithLoadingStateViewStyle);
    }

    public PreferenceValueWithLoadingStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        LayoutInflater.from(context).inflate(Layouts.preference_value_with_loading_state_view, this, true);
        TextView titleView = (TextView)findViewById(Ids.title);
        valueView = (TextView)findViewById(Ids.value);
        loadingView = findViewById(Ids.loading);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.PreferenceValueWithLoadingStateView);
        String title = ta.getString(Styleables.PreferenceValueWithLoadingStateView_android_text);
        ta.recycle();
        
        // The title is set only when given, so a missing attribute keeps whatever text the
        // inflated layout holds.
        if(title != null) {
        	titleView.setText(title);
        }
    }

	public void setValue(int value) {
		// value is a string resource id for TextView.setText(int), not a number to display; an id
		// with no matching resource throws.
		valueView.setText(value);
	}
	
	public void setValueColor(int color) {
		valueView.setTextColor(color);
	}
	
	/**
	 * The two views are always toggled together; GONE removes the hidden one from layout instead
	 * of leaving an empty gap.
	 */
	public void setLoadingVisible(boolean visible) {
		if(visible) {
			loadingView.setVisibility(View.VISIBLE);
			valueView.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);
			valueView.setVisibility(View.VISIBLE);
		}
	}
	
}
