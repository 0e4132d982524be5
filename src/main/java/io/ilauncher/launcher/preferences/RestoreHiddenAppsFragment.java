/*
 * Shows hidden apps sorted by label and returns one to the launcher when tapped. onViewCreated
 * loads the apps through the launcher activity's shortcut store, sorts them with
 * AppTitleComparator, wraps them as AppItem rows and installs the adapter. onListItemClick adds
 * the chosen item to the model and drops its row. Both steps read the model from App.getModel.
 */
package io.ilauncher.launcher.preferences;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.listitem.AppItem;
import io.ilauncher.launcher.listitem.ItemAdapter;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;
import java.util.Collections;

public class RestoreHiddenAppsFragment extends ListFragment {
   private ItemAdapter adapter;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup containter, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.list, containter, false);
   }

   @Override
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      getActivity().setTitle(R.string.restore_hidden_apps);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      WallpaperController model = App.getModel();
      ArrayList<LauncherItem> hiddenApps = this.getHiddenAppList();
      // With no launcher activity the list is null and no adapter is set, so the list stays empty.
      if(hiddenApps != null) {
         Collections.sort(hiddenApps, new AppTitleComparator(this));
         ListView listView = this.getListView();
         listView.setFastScrollEnabled(true);
         Context context = this.getActivity();
         Object items;
         // Without a model the rows cannot be wrapped, so an empty list is shown instead.
         if(model != null && hiddenApps != null) {
            items = AppItem.wrapAll(context, model.getWorkspaceHelper(), hiddenApps);
         } else {
            items = new ArrayList();
         }

         this.adapter = new ItemAdapter(context, (ArrayList)items);
         listView.setAdapter(this.adapter);
      }
   }

   @Override
   public void onListItemClick(ListView l, View v, int position, long id) {
      super.onListItemClick(l, v, position, id);
      WallpaperController model = App.getModel();
      // Without a model the tap is ignored and the row stays. Otherwise the row is removed from
      // the adapter, so the same app cannot be added a second time from this list.
      if(model != null) {
         AppItem item = (AppItem) this.adapter.getItem(position);
         model.addItem(item.getLauncherItem(), false);
         this.adapter.remove(item);
      }
   }

   private ArrayList<LauncherItem> getHiddenAppList() {
      // Returns null when no launcher activity exists, so callers must check before sorting.
      LauncherActivity activity = App.getActivity();
      ArrayList<LauncherItem> hiddenApps = null;
      if(activity != null) {
         hiddenApps = activity.getLauncherModel().getShortcutStore().loadAllApps(activity, true);
      }

      return hiddenApps;
   }
}
