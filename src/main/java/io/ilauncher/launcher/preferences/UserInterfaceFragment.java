/*
 * Settings screen for interface options whose layout holds view stubs for switches that apply only
 * on some devices. onViewCreated inflates the menu button switch only when
 * DeviceUtils.supportsMenuButton is true. It inflates the navigation bar switch only on API level
 * 19 or later. Otherwise each stub is hidden.
 */
package io.ilauncher.launcher.preferences;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import iandroid.fragment.ScrollPreservingFragment;
import iandroid.util.DeviceUtils;
import iandroid.util.ViewUtils;
import iandroid.widget.preference.PreferenceSwitch;
import io.ilauncher.launcher2.R;

public class UserInterfaceFragment extends ScrollPreservingFragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_preference_user_interface, container, false);
   }

   @Override
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      getActivity().setTitle(R.string.user_interface);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Context context = view.getContext();
      ViewStub menuButtonStub = (ViewStub) view.findViewById(R.id.preference_item_stub_menu_button);
      // A ViewStub can be inflated only once; each call here works on the stubs of a freshly
      // inflated view.
      if(DeviceUtils.supportsMenuButton(context)) {
         PreferenceSwitch menuButton = (PreferenceSwitch) menuButtonStub.inflate();
      } else {
          ViewUtils.hide(menuButtonStub);
      }

      ViewStub navigationBarStub = (ViewStub) view.findViewById(R.id.preference_item_stub_navigation_bar);
      int version = Build.VERSION.SDK_INT;
      // KITKAT is API 19, so on API 18 or below the navigation bar switch is hidden.
      if(version >= Build.VERSION_CODES.KITKAT) {
         PreferenceSwitch navBar = (PreferenceSwitch) navigationBarStub.inflate();
      } else {
          ViewUtils.hide(navigationBarStub);
      }

   }
}
