/*
 * Shows one row per font role with the name of the font currently chosen for it, opens a font
 * picker when a row is tapped, and refreshes a row when its stored preference changes. Two static
 * arrays map roles to row view ids by index. valueViews holds the live rows from onViewCreated
 * until onDestroyView, the same span in which the fragment listens for preference changes. Tapping
 * a row pushes a FontSelectionFragment onto the activity's fragment stack with the role as its
 * argument.
 */
package io.ilauncher.launcher.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import iandroid.fragment.FragmentStackActivity;
import iandroid.widget.preference.PreferenceValueView;
import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.TypefaceCache;
import io.ilauncher.launcher2.R;

import java.util.HashMap;

public class FontSettingsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {
    /**
     * Index-aligned with viewIds: categories[i] is shown in the row whose id is viewIds[i], so
     * both arrays must keep the same length and order.
     */
    private static FontRole[] categories;
    private static int[] viewIds;
    private HashMap<FontRole, PreferenceValueView> valueViews;

    static {
        categories = new FontRole[]{FontRole.GENERAL, FontRole.FOLDER_TITLE, FontRole.CALENDAR_ICON_DAY, FontRole.BADGE_COUNT};
        viewIds = new int[]{R.id.font_default, R.id.font_folder_title, R.id.font_calendar_date, R.id.font_badge_count};
    }

    public FontSettingsFragment() {
        valueViews = new HashMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preference_fonts, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.fonts);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt for every new view, since the old rows belonged to a destroyed view.
        valueViews = new HashMap();
        AppPreferences prefs = AppPreferences.getInstance();
        TypefaceCache typefaceCache = TypefaceCache.getInstance();
        for (int i = 0; i < categories.length; i++) {
            FontRole fontCategory = categories[i];
            PreferenceValueView valueView = (PreferenceValueView) view.findViewById(viewIds[i]);
            // The stored font value is passed through resolveName to get the text shown in the
            // row.
            valueView.setValueText(typefaceCache.resolveName(prefs.getFont(fontCategory)));
            valueView.setOnClickListener(this);
            valueViews.put(fontCategory, valueView);
        }
        // Registered here and unregistered in onDestroyView(), so updates only reach rows that exist.
        prefs.registerListener(this);
    }

    @Override
    public void onDestroyView() {
        valueViews.clear();
        AppPreferences.getInstance().unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        FontRole category = null;
        // Reverse lookup through the parallel arrays; a click on any other view leaves category
        // null and does nothing. For example, a tap on R.id.font_badge_count matches index 3 and
        // opens the picker for BADGE_COUNT.
        for (int i = 0; i < viewIds.length; i++) {
            if (viewId == viewIds[i]) {
                category = categories[i];
                break;
            }
        }
        if (category != null) {
            FontSelectionFragment fragment = new FontSelectionFragment();
            Bundle args = new Bundle();
            // FontSelectionFragment reads the role back from this key.
            args.putSerializable("font_category", category);
            fragment.setArguments(args);
            ((FragmentStackActivity) getActivity()).pushFragment(fragment);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only keys belonging to one of the four roles update a row, and other keys are ignored.
        // The loop returns as soon as one row has been refreshed.
        for (FontRole role : categories) {
            if (key.equals(AppPreferences.getFontKey(role))) {
                PreferenceValueView valueView = valueViews.get(role);
                // Null when the key's role has no row in the current view; in that case the loop
                // goes on.
                if (valueView != null) {
                    valueView.setValueText(TypefaceCache.getInstance().resolveName(AppPreferences.getInstance().getFont(role)));
                    return;
                }
            }
        }
    }
}
