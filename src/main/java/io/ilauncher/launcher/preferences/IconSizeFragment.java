/*
 * Inflates the icon size preference layout and sets the activity title; all other behaviour comes
 * from that layout.
 */
package io.ilauncher.launcher.preferences;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.ilauncher.launcher2.R;

public class IconSizeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preference_icon_size, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The title is set here because the fragment is attached to its activity by this point, so
        // getActivity() returns it.
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.preference_item_icon_size);
    }
}
