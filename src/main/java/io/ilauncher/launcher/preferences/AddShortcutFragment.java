/*
 * Lists every activity that answers the CREATE_SHORTCUT action and lets the user pick one to build
 * a launcher shortcut. onViewCreated fills the adapter through loadShortcutActivities, and a row
 * click starts the chosen activity for a result with request code 1. onActivityResult turns the
 * returned intent into a ShortcutInfo and then an IntentItem, which is added to the launcher
 * model. The result path reaches the model through App.getActivity, so nothing is added when no
 * launcher activity is present.
 */
package io.ilauncher.launcher.preferences;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.ShortcutInfo;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.listitem.ItemAdapter;
import io.ilauncher.launcher.listitem.ListItem;
import io.ilauncher.launcher.listitem.ResolveInfoItem;
import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;
import java.util.List;

public class AddShortcutFragment extends ListFragment {
   private ItemAdapter adapter;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.list, container, false);
   }

   @Override
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      getActivity().setTitle(R.string.add_shortcut);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ArrayList items = new ArrayList();
      this.loadShortcutActivities(items);
      this.adapter = new ItemAdapter(this.getActivity(), items);
      ListView listv = this.getListView();
      listv.setAdapter(adapter);
   }

   /**
    * Queries the package manager for activities matching CREATE_SHORTCUT in the DEFAULT category.
    * For each match it builds an explicit intent naming that package and activity, so a click
    * launches exactly the listed activity. An empty query result leaves the list empty.
    */
   private void loadShortcutActivities(ArrayList<ListItem> items) {
      PackageManager pm = this.getActivity().getPackageManager();
      Intent intent = new Intent("android.intent.action.CREATE_SHORTCUT", null);
      intent.addCategory("android.intent.category.DEFAULT");
      List acts = pm.queryIntentActivities(intent, 0);

      for(int i = 0; i < acts.size(); ++i) {
         ResolveInfo info = (ResolveInfo)acts.get(i);
         String packName = info.activityInfo.applicationInfo.packageName;
         String actName = info.activityInfo.name;
         Intent userIntent = new Intent("android.intent.action.CREATE_SHORTCUT");
         userIntent.addCategory("android.intent.category.DEFAULT");
         userIntent.setComponent(new ComponentName(packName, actName));
         ResolveInfoItem item = new ResolveInfoItem(pm, info, userIntent);
         items.add(item);
      }
   }

   @Override
   public void onListItemClick(ListView l, View v, int position, long id) {
      super.onListItemClick(l, v, position, id);
      // The position indexes the adapter built in onViewCreated, whose rows are all
      // ResolveInfoItem; the row's tag is cast to the intent that is started.
      ResolveInfoItem item = (ResolveInfoItem) this.adapter.getItem(position);
      Intent intent = (Intent) item.getTag();
      this.startActivityForResult(intent, 1);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      LauncherActivity act = App.getActivity();
      // Request code 1 matches the one used in onListItemClick. Any other code, or a missing
      // launcher activity, is handed to the superclass.
      if(requestCode == 1 && act != null) {
         // -1 is Activity.RESULT_OK, so a cancelled pick or a null result adds nothing.
         if(resultCode == -1 && data != null) {
            ShortcutInfo shortcut = ShortcutInfo.parse(data, act.getLauncherModel().getWorkspaceHelper());
            if(shortcut != null) {
               WallpaperController launcher = act.getLauncherModel();
               IntentItem item = launcher.getActivity().createIntentItem(shortcut.label, shortcut.icon, shortcut.intent);
               // A null item from createIntentItem ends the flow silently, with no toast.
               if(item != null) {
                  launcher.addItem(item, false);
                  // The shortcut label fills the placeholder of the confirmation text; toast
                  // length 0 is Toast.LENGTH_SHORT.
                  String msg = String.format(this.getString(R.string.message_shortcut_created), new Object[]{shortcut.label});
                  Toast toast = Toast.makeText(this.getActivity(), msg, 0);
                  toast.show();
               }
            }
         }
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }

   }
}
