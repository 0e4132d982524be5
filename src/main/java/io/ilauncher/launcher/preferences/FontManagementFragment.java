/*
 * Screen that lists imported custom fonts, each drawn in its own face, and deletes them on long
 * press. onResume reloads the names from FontTable and starts FontLoadTask, which checks the
 * paused flag set by onResume and onPause to know when to stop. fontNames and fontTypefaces are
 * parallel lists indexed by row, shared with the adapter, the load task and the delete listeners.
 * With no fonts, the empty view shows a message whose link searches the market for a file browser.
 */
package io.ilauncher.launcher.preferences;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import iandroid.content.Intent;
import iandroid.dialog.DialogFactory;
import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.db.FontTable;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;
import java.util.List;

public class FontManagementFragment extends ListFragment {

    /**
     * Packages tried in this order by getFileBrowserIntent; the first one with a launcher activity
     * is used.
     */
    private static final String[] fileManagerPackages = new String[] { "com.estrongs.android.pop", "com.metago.astro" };

    ArrayAdapter<String> adapter;
    ArrayList<String> fontNames = new ArrayList<String>();
    ArrayList<Typeface> fontTypefaces = new ArrayList<Typeface>();
    /**
     * Starts true, so until the first onResume a load task would stop at once.
     */
    boolean paused = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_with_empty, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = getListView();
        TextView emptyText = (TextView) listView.getEmptyView();
        emptyText.setMovementMethod(LinkMovementMethod.getInstance());
        emptyText.setClickable(false);
        emptyText.setText(createEmptyMessage());

        // The adapter wraps fontNames itself, so later changes to that list only need
        // notifyDataSetChanged.
        adapter = new FontListAdapter(this, getActivity(), R.layout.list_item_font, fontNames);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new FontLongClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        reloadFonts();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    private CharSequence createEmptyMessage() {
        String format = getString(R.string.message_no_fonts_imported);
        String appName = getString(R.string.no_fonts_file_browser);

        // pos is found in the raw format, where the app name will be placed. For example, "Get a
        // %s" with "file browser" puts the link span over indices 6 to 18.
        int pos = format.indexOf("%s");
        SpannableString text = new SpannableString(String.format(format, appName));
        text.setSpan(new FileBrowserLinkSpan(this, "market://search?q=file+browser"),
                pos, pos + appName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return text;
    }

    /**
     * Returns an explicit launcher intent for the first installed package in fileManagerPackages,
     * or null when none matches or the fragment is detached.
     */
    final Intent getFileBrowserIntent() {
        Intent intent = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PackageManager pm = activity.getPackageManager();
            intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");

            for (String pkg : fileManagerPackages) {
                intent.setPackage(pkg);
                List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                if (activities != null && activities.isEmpty() == false) {
                    intent.setClassName(pkg, activities.get(0).activityInfo.name);
                    return intent;
                }
            }
            // Reset so the caller gets null rather than an intent still aimed at the last package
            // tried.
            intent = null;
        }
        return intent;
    }

    void showDeleteDialog(int pos) {
        // Ignores a position that is past the end of the list when the dialog is requested.
        if (pos < fontNames.size()) {
            String[] items = new String[] { getString(R.string.delete_font) };
            DialogFactory.createAlertBuilder(getActivity(), DialogFactory.alertTheme)
                    .setItems(items, new ConfirmDeleteListener(this, pos)).show();
        }
    }

    void confirmRemoveFont(int pos) {

        if (pos < fontNames.size()) {
            String name = fontNames.get(pos);

            // can't delete used fonts
            AppPreferences pref = AppPreferences.getInstance();

            // A font that is the current choice for any role is not deleted; the user is told why
            // and no confirmation is offered.
            for (FontRole role : FontRole.values()) {
                if (name.equals(pref.getFont(role))) {
                    DialogFactory.createAlertBuilder(getActivity(), DialogFactory.alertTheme)
                            .setMessage(getString(R.string.message_cant_delete_font_because_being_used))
                            .setPositiveButton(android.R.string.ok, null).show();
                    return;
                }
            }

            // The listener gets both the name and the position: it deletes from FontTable by name
            // and removes the row by position.
            DialogFactory.createAlertBuilder(getActivity(), DialogFactory.alertTheme)
                    .setMessage(getString(R.string.are_you_sure_to_remove_, name))
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new RemoveFontListener(this, name, pos)).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.custom_font_management);
    }

    private void reloadFonts() {
        // Both lists are emptied together, so old typefaces are never shown against new names; the
        // task then refills fontTypefaces by position.
        fontNames.clear();
        fontTypefaces.clear();
        fontNames.addAll(FontTable.listFontNames(false));
        adapter.notifyDataSetChanged();
        loadFontsAsync();
    }

    void loadFontsAsync() {
        FontLoadTask task = new FontLoadTask(this);
        task.execute();
    }

    @Override
    public void onDestroyView() {
        // With the adapter null, a FontLoadTask that is still running skips its updates, since
        // onProgressUpdate checks for it.
        adapter = null;
        fontNames.clear();
        fontTypefaces.clear();
        super.onDestroyView();
    }
}
