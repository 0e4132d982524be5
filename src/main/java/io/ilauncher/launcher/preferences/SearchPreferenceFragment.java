/*
 * Settings screen for search: it inflates fragment_preference_search and, once the activity is
 * created, sets the activity title to the search string.
 */
package io.ilauncher.launcher.preferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import iandroid.fragment.ScrollPreservingFragment;
import io.ilauncher.launcher2.R;

public class SearchPreferenceFragment extends ScrollPreservingFragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_preference_search, container, false);
   }

   @Override
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      getActivity().setTitle(R.string.search);
   }
}
