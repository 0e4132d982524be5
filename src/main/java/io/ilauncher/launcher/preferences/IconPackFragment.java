/*
 * Screen that lists the installed icon packs and applies one on request. When the view is created
 * it sets up the adapter and, unless a scan has already finished, starts an IconPackScanTask that
 * fills iconPacks and sets iconPacksLoaded. A tap on a pack shows a confirmation dialog, and
 * confirming starts one IconPackInstallTask. Both tasks write their results back into this
 * fragment's package-visible fields.
 */
package io.ilauncher.launcher.preferences;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import iandroid.dialog.DialogFactory;
import io.ilauncher.launcher.theme.ThemeInfo;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;

public class IconPackFragment extends Fragment {
    IconPackAdapter adapter;
    /**
     * Kept on the fragment rather than the view, so a recreated view reuses the list instead of
     * scanning again.
     */
    boolean iconPacksLoaded;
    ArrayList<ThemeInfo> iconPacks = new ArrayList();
    private RecyclerView recyclerView;
    /**
     * Non-null only while a scan is running; the task clears it when it delivers its results.
     */
    IconPackScanTask scanTask;
    /**
     * Non-null while an install runs; IconPackInstallTask.finishInstall sets it back to null.
     */
    IconPackInstallTask installTask;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.icon_pack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preference_icon_pack, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        adapter = new IconPackAdapter(this);
        recyclerView.setAdapter(adapter);
        if (!iconPacksLoaded) {
            scanTask = new IconPackScanTask(this);
            scanTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a scan finishing while no view exists updates the list data without
        // touching an adapter that is no longer shown.
        adapter = null;
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cancelling with false lets the background scan finish, but AsyncTask then skips
        // onPostExecute, so no results reach a detached fragment.
        if (scanTask != null) {
            scanTask.cancel(false);
            scanTask = null;
        }
        super.onDetach();
    }

    void showConfirmDialog(ThemeInfo info) {
        FragmentActivity activity = getActivity();
        // Skipped when the fragment is no longer attached to an activity.
        if (activity != null) {
            DialogFactory.createAlertBuilder(activity, DialogFactory.alertTheme).setMessage(activity.getString(R.string.confirm_load_icon_pack, new Object[]{info.getThemeName()})).setPositiveButton(17039379, new IconPackConfirmListener(this, info)).setNegativeButton(17039369, null).show();
        }
    }

    void startInstall(ThemeInfo iconPack) {
        FragmentActivity activity = getActivity();
        // Ignores further requests while one install is still running, so only one task touches
        // the database at a time.
        if (installTask == null && activity != null) {
            installTask = new IconPackInstallTask(this, activity, iconPack);
            installTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
