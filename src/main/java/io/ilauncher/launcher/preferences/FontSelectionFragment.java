/*
 * Screen for picking the font of one FontRole, read from the "font_category" argument, as a radio
 * group holding every imported font name. onViewCreated gives the group that role's preference key
 * and default font, adds one checkbox per name and then starts FontPreviewLoader.
 * onActivityCreated sets a title built from the role's name.
 */
package io.ilauncher.launcher.preferences;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import iandroid.widget.preference.CategoryRadioGroup;
import iandroid.widget.preference.PreferenceCheckBox;
import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.db.FontTable;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;

public class FontSelectionFragment extends Fragment {

    CategoryRadioGroup fontRadioGroup;

    private FontRole category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preference_font_selection, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // the title stays empty when no string resource exists for the category
        String name = "font_category_" + getCategory().name().toLowerCase();
        // The resource is looked up by name, so a role named ABC looks for font_category_abc.
        // getIdentifier gives 0 when no such string exists.
        int resId = getResources().getIdentifier(name, "string", getActivity().getPackageName());
        String title = resId != 0 ? getString(R.string.font_selection_title, getString(resId)) : "";
        getActivity().setTitle(title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fontRadioGroup = (CategoryRadioGroup) view.findViewById(R.id.font_list);
        FontRole category = getCategory();
        // Key and default both come from the same role, which ties the group to that role's font
        // setting.
        fontRadioGroup.setDefaultValue(AppPreferences.getInstance().getDefaultFont(category));
        fontRadioGroup.setKey(AppPreferences.getFontKey(category));
        populateFontList();
    }

    private FontRole getCategory() {
        // Read once and cached. The arguments must hold a FontRole under "font_category", or every
        // caller fails here.
        if (category == null) {
            category = (FontRole) this.getArguments().getSerializable("font_category");
        }
        return category;
    }

    private void populateFontList() {
        FragmentActivity activity = getActivity();
        ArrayList<String> fontNames = FontTable.listFontNames(false);
        for (int i = 0, len = fontNames.size(); i < len; i++) {
            String name = fontNames.get(i);
            PreferenceCheckBox preference = new PreferenceCheckBox(activity);
            // Text and value are both the font name, the same string that confirmRemoveFont
            // compares with pref.getFont when it refuses to delete a font in use.
            preference.setText(name);
            preference.setValue(name);
            fontRadioGroup.addView(preference, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        loadFontPreviews();
    }

    private void loadFontPreviews() {
        FontPreviewLoader loader = new FontPreviewLoader(this);
        loader.execute();
    }

    @Override
    public void onDestroyView() {
        // Cleared so nothing holds on to the destroyed view; onViewCreated sets it again when a
        // new view is made.
        fontRadioGroup = null;
        super.onDestroyView();
    }
}
