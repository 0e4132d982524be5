/*
 * Sets up views, helpers, receivers and observers in onCreate, then waits for the first layout
 * before it sizes the grids and starts a WorkspaceLoader; until endBusy runs, package changes and
 * status-bar counts are held and applied afterwards. Home pages are addressed by a logical index
 * where 1 is the first home page, shifted by one physical slot when a search page sits left of it.
 * Two int fields, viewState and searchState, decide what back and home close, which drag handler
 * gets touches and how the search pane animates. Badge counts from broadcasts, content observers
 * and queries, and queued item edits, reach the items through visitors passed to
 * launcherModel.visitItems.
 */
package io.ilauncher.launcher;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.CallLog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import iandroid.accounts.AccountPicker;
import iandroid.scheduler.MainThreadScheduler;
import iandroid.holder.Holder;
import iandroid.os.StatusBarController;
import iandroid.volley.request.SignInRequest;
import iandroid.volley.response.SignInResponse;
import iandroid.animation.FloatAnimator;
import iandroid.animation.IntAnimator;
import iandroid.animation.ViewProperty;
import iandroid.util.ViewUtils;

import io.ilauncher.launcher.db.ShortcutTable;
import io.ilauncher.launcher.drag.DragController;
import io.ilauncher.launcher.drag.DragHoverController;
import io.ilauncher.launcher.drag.EdgeScrollState;
import io.ilauncher.launcher.drag.FloatingIconController;
import io.ilauncher.launcher.drag.HoverState;
import io.ilauncher.launcher.drag.NewIconDragController;
import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.listitem.ItemAdapter;
import io.ilauncher.launcher.listitem.ListItem;
import io.ilauncher.launcher.listitem.ResourceItem;
import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageView;
import io.ilauncher.launcher.paging.WorkspaceScrollView;
import io.ilauncher.launcher.preferences.AppPreferences;
import io.ilauncher.launcher.preferences.PreferenceActivity;
import io.ilauncher.launcher.search.AppResult;
import io.ilauncher.launcher.search.AppSearchProvider;
import io.ilauncher.launcher.search.CalendarSearcher;
import io.ilauncher.launcher.search.ContactSearcher;
import io.ilauncher.launcher.search.MusicSearcher;
import io.ilauncher.launcher.search.SearchController;
import io.ilauncher.launcher.search.SearchResultsAdapter;
import io.ilauncher.launcher.util.TaggedText;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;
import java.util.Map;

import org.zalteno.Stream;


/**
 * The home screen: pages of icons above the dock, the folders that open over them, the search
 * that a swipe down or the page left of the first one shows, and edit mode. It owns the model
 * (WallpaperController) and every helper that reaches the screen through it.
 */
public class LauncherActivity extends Activity {
    /** The badge provider that BadgeObserver reads: package, class and badgecount columns. */
    static Uri badgeUri = Uri.parse("content://com.sec.badge/apps");

    /**
     * Created in onCreate before any view is looked up; layoutConfig is taken from its settings,
     * and every page, the dock and each drag helper are wired to it.
     */
    WallpaperController launcherModel;
    LauncherDatabase itemRepository;
    LauncherLayout layoutConfig;
    LauncherFrameLayout rootFrame;
    WorkspaceScrollView workspaceScroll;
    DockBar dockBar;
    PageIndicator pageIndicator;
    /**
     * Width of one workspace page in pixels, set by relayoutWorkspace and 0 until then, which
     * isAtPageBoundary and getHoverState treat as not being at a boundary.
     */
    int pageWidth;
    /**
     * True when a search page sits left of the home pages, which shifts each physical page index
     * by one through firstPageIndex; it is read from the preferences once, in onCreate.
     */
    boolean hasLeftPage;

    SearchBar searchBar;
    RecyclerView searchList;
    View searchPane;
    SearchResultsAdapter searchAdapter;
    /** 0 closed; 1 dragged open by a swipe; 2 and 4 animating; 3 open for typing. */
    int searchState;
    SearchController searchTask;
    DelayedSearchRunnable cleanupTask;
    /**
     * Created on the main thread in onCreate, so everything posted to it runs on the UI thread.
     */
    Handler uiHandler;
    /**
     * Recycled and set to null by resetSearch.
     */
    Bitmap blurBitmap;

    WorkspacePager folderWorkspace;
    EditText folderTitle;
    View folderTitleClear;
    View folderTitleArea;
    View folderContainer;
    View folderScrollContainer;
    View folderShade;
    PageIndicator folderIndicator;
    AnimationOpenFolder folderAnimation;
    AnimationOnResume resumeAnimation;
    View springboardContainer;
    View logoContainer;
    /**
     * Cancelled in onDestroy when it has been started, so the load begun by startLoading stops
     * with the activity.
     */
    WorkspaceLoader startupThread;
    /** 0 idle; 2 resume animation; 3 folder opening; 4 folder closing; 5 folder open. */
    int viewState;
    /**
     * True from onStop until the next onStart or onResume.
     */
    boolean stopped;
    boolean dirtyFlag;
    FloatingIconController dragController;
    /** 0 a drag from a page, 1 from a folder, 2 from the dock. */
    int touchMode;
    long lastTouchTime;
    long lastAdTime;
    /**
     * Created and loaded only when the licence answer is negative or the check fails, in
     * access$4800.
     */
    InterstitialAd interstitialAd;
    /**
     * Cleared at the end of every onResume.
     */
    ComponentName pendingComponent;
    int statusBarTop;
    int statusBarBottom;
    StatusBarController swipeDetector;
    /**
     * Starts at -1, the same value getMissedCallCount returns when the call log can't be read.
     */
    int missedCallCount = -1;

    private boolean destroyed;
    /**
     * True from creation until endBusy: while set, goHome does not scroll, onResume skips the
     * calendar pass, handleResumeFromLock does nothing and reloadIcons only stores its map.
     */
    private boolean busy = true;
    /**
     * Set before this launcher starts another activity, so the onResume that follows skips the
     * calendar pass; cleared at the end of each onResume.
     */
    private boolean launchingExternal;
    private boolean licensed;
    /**
     * Last unread-text count applied; starting at -1 lets the first readable count, even 0, go
     * through updateSmsCount.
     */
    private int smsCount = -1;
    /** Status-bar counts that arrived before the pages were bound. */
    private Map pendingCounts;
    private boolean fullscreen;
    /**
     * Runs the queued save tasks in flushTracker and is stopped in onDestroy.
     */
    private final LoadScheduler loadScheduler = new LoadScheduler();
    private DragHoverController dragHoverController;
    private DragController folderDragController;
    private EdgeScrollState edgeScrollState;
    private NewIconDragController newIconDragController;
    private HoverState hoverState;
    private PrefChangeListener prefChangeListener;
    private PackageEventReceiver packageEventReceiver;
    private PackageChangeReceiver packageChangeReceiver;
    private ShortcutCreatedReceiver shortcutCreatedReceiver;
    private ReloadReceiver reloadReceiver;
    private RefreshReceiver refreshReceiver;
    private ComponentNameReceiver componentNameReceiver;
    private BadgeCountUpdateReceiver badgeCountUpdateReceiver;
    private BadgeObserver badgeObserver;
    private DialerObserver dialerObserver;
    private SettingsObserver settingsObserver;
    /**
     * Filled by addToPendingDelete and emptied, along with the two lists below, by
     * applyPendingChanges after its pass; applyPendingChange tests membership with contains, so an
     * item queued twice is handled once per pass.
     */
    private final ArrayList<LauncherItem> pendingRefresh = new ArrayList<LauncherItem>();
    private final ArrayList<LauncherItem> pendingHide = new ArrayList<LauncherItem>();
    /**
     * Each entry is a pair {old, fresh}; during a pass a holder whose item is old, by identity,
     * gets fresh instead.
     */
    private final ArrayList<LauncherItem[]> pendingReplacements = new ArrayList<LauncherItem[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.setActivity(this);
        // Made before anything that takes it: the hover controllers, the content observers and
        // every posted runnable use this handler.
        uiHandler = new Handler();
        // requestWindowFeature must run before setContentView, or the window throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shows the system wallpaper behind the window, so the pages draw over it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        itemRepository = LauncherDatabase.getInstance();
        launcherModel = new WallpaperController(this, this);
        layoutConfig = launcherModel.getSettings();

        // The casts below assume the layout declares these view types; a layout that swaps one
        // throws ClassCastException here.
        setContentView(R.layout.launcher);
        rootFrame = (LauncherFrameLayout) findViewById(R.id.root_frame);
        springboardContainer = findViewById(R.id.springboard_container);
        workspaceScroll = (WorkspaceScrollView) findViewById(R.id.workspace);
        dockBar = (DockBar) findViewById(R.id.dock_bar);
        pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
        searchPane = findViewById(R.id.search_pane);
        searchBar = (SearchBar) findViewById(R.id.search_bar);
        searchList = (RecyclerView) findViewById(R.id.search_list);
        folderContainer = findViewById(R.id.folder_container);
        folderShade = findViewById(R.id.folder_shade);
        folderScrollContainer = findViewById(R.id.folder_scroll_container);
        folderIndicator = (PageIndicator) findViewById(R.id.folder_indicator);
        folderTitleArea = findViewById(R.id.folder_title_area);
        folderTitle = (EditText) findViewById(R.id.folder_title);
        folderTitleClear = findViewById(R.id.folder_title_clear);
        resumeAnimation = (AnimationOnResume) findViewById(R.id.resume_animation);
        folderAnimation = (AnimationOpenFolder) findViewById(R.id.folder_animation);
        logoContainer = findViewById(R.id.logo_container);

        rootFrame.setActivity(this);
        rootFrame.setScrollView(workspaceScroll);
        AppPreferences preferences = AppPreferences.getInstance();
        // hasLeftPage is fixed here; search type 1 turns the swipe-down search on and 0 off, and
        // onSearchProgress switches to 2 while the left page is visible.
        hasLeftPage = preferences.isSearchSlideToLeft();
        rootFrame.setSearchType(preferences.isSearchEnabled() ? 1 : 0);

        // The drag controller comes first: every hover state takes it in its constructor.
        dragController = new FloatingIconController(this, launcherModel.getPrimaryHandler(), launcherModel, this);
        // getHoverState picks one of these four handlers on every touch event, from viewState,
        // touchMode and the scroll position, and resetTouchHandlers resets all four before a new
        // drag.
        dragHoverController = new DragHoverController(this, launcherModel, layoutConfig, uiHandler);
        folderDragController = new DragController(this, launcherModel, layoutConfig, uiHandler);
        edgeScrollState = new EdgeScrollState(this, launcherModel);
        newIconDragController = new NewIconDragController(this, launcherModel);

        folderWorkspace = new WorkspacePager((WorkspaceScrollView) findViewById(R.id.folder_scroll),
                folderIndicator, launcherModel, this);
        folderWorkspace.initLayoutHelper();
        folderAnimation.setData(launcherModel);
        resumeAnimation.prepare(launcherModel, launcherModel.getPrimaryHandler(), launcherModel.getWorkspaceGrid());
        dockBar.bind(launcherModel);
        // The dock and every home page get their own HomePageListener, so taps and drops on both
        // run the same logic; onIconDropped tells the dock apart by comparing the page to dockBar.
        dockBar.setListener(new HomePageListener(this));
        dockBar.setPageListener(launcherModel);
        // The dock takes the secondary provider, while registerPage gives each home page the
        // primary one.
        dockBar.setPageConfig(launcherModel.getSecondaryProvider());

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new NavVisibilityListener(this));
        rootFrame.getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this));
        workspaceScroll.setPageSelectedListener(new PageScrollListener(this));
        workspaceScroll.setScrollStateListener(new PagingStateCallback(this));
        cleanupTask = new DelayedSearchRunnable(this);
        searchAdapter = new SearchResultsAdapter(this);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setAdapter(searchAdapter);
        searchList.addOnScrollListener(new ScrollIdleListener(this));
        searchList.setOnTouchListener(new SearchTouchListener(this));
        searchBar.addTextChangedListener(new SearchQueryWatcher(this));
        searchBar.setOnFocusChangeListener(new SearchFocusHideListener(this));
        searchBar.setCancelButtonListener(new LauncherClickListener(this));
        folderTitle.addTextChangedListener(new SearchTextWatcher(this));
        folderTitle.setOnFocusChangeListener(new SearchFocusListener(this));
        folderTitle.setOnKeyListener(new SearchKeyListener(this));
        folderTitleClear.setOnClickListener(new ClearSearchClickListener(this));
        folderShade.setOnTouchListener(new OutsideTouchListener(this));

        // Receivers are in place before the first load, so changes that arrive during it are
        // collected and endBusy applies them afterwards.
        registerReceivers();
        prefChangeListener = new PrefChangeListener(this);
        preferences.registerListener(prefChangeListener);
        swipeDetector = new StatusBarController(this);
        // Connected before the callback and snapshot provider are set; show and hide then follow
        // onResume and onPause, and unbind follows onDestroy.
        swipeDetector.ensureConnected();
        swipeDetector.addCallback(new LoaderCallbacks(this));
        swipeDetector.setSnapshotProvider(new ScreenshotStub(this));

        // The licence check stays in force: its answer decides whether this copy shows ads.
        LicenseChecker.checkLicense(this).subscribe(BooleanHandler.create(this), ErrorHandler.create(this));

        // Loading waits for the first global layout, because relayoutWorkspace reads the workspace
        // width and the dock position, which are 0 until the views are laid out.
        runAfterLayout(new StartLoadingRunnable(this));
    }

    /** The first layout has sized the window: the grids are computed and the pages loaded. */
    void startLoading() {
        // false: the pages aren't built yet, so there is nothing to invalidate.
        relayoutWorkspace(false);
        launcherModel.updateWallpaper(true);
        startupThread = new WorkspaceLoader(this, 1, true);
        // busy stays true until endBusy runs; onDestroy cancels this loader when the activity goes
        // first.
        startupThread.start();
    }

    /** Other apps send the shortcut, badge and component broadcasts, so the receivers take them. */
    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 a runtime receiver must state whether other apps may send to it; the
        // exported flag lets the broadcasts from other apps reach these receivers, and older
        // releases take the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void registerReceivers() {
        packageEventReceiver = new PackageEventReceiver();
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry the package name in a package: URI, so without this scheme none
        // of the four actions would match.
        packageFilter.addDataScheme("package");
        register(packageEventReceiver, packageFilter);
        packageChangeReceiver = new PackageChangeReceiver(packageEventReceiver);
        IntentFilter externalFilter = new IntentFilter();
        externalFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        externalFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        register(packageChangeReceiver, externalFilter);
        shortcutCreatedReceiver = new ShortcutCreatedReceiver(this);
        // The install-shortcut broadcast other apps send to put a shortcut on the home screen.
        register(shortcutCreatedReceiver, new IntentFilter("com.android.launcher.action.INSTALL_SHORTCUT"));
        reloadReceiver = new ReloadReceiver(launcherModel);
        register(reloadReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        refreshReceiver = new RefreshReceiver(this);
        IntentFilter refreshFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        refreshFilter.addAction(Intent.ACTION_USER_PRESENT);
        register(refreshReceiver, refreshFilter);
        componentNameReceiver = new ComponentNameReceiver(this);
        register(componentNameReceiver, new IntentFilter("io.ilauncher.launcher.action.COMPONENT_NAME"));
        badgeCountUpdateReceiver = new BadgeCountUpdateReceiver(this);
        register(badgeCountUpdateReceiver, new IntentFilter("io.ilauncher.launcher.action.BADGE_COUNT_UPDATE"));
        ContentResolver resolver = getContentResolver();
        badgeObserver = new BadgeObserver(this, uiHandler);
        dialerObserver = new DialerObserver(this, uiHandler);
        settingsObserver = new SettingsObserver(this, uiHandler);
        try {
            // true also reports changes to any URI below each base, such as a single row.
            resolver.registerContentObserver(badgeUri, true, badgeObserver);
            resolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, dialerObserver);
            resolver.registerContentObserver(Uri.parse("content://sms"), true, settingsObserver);
        } catch (SecurityException ignored) {
            // A provider this launcher may not read gives no counts.
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopped = false;
        swipeDetector.show();
        hideNavBarIfNeeded();
        // The CalendarFilter pass runs only on a plain return home: not right after this launcher
        // started another activity and not before the first load ends.
        if (!launchingExternal && !busy) {
            launcherModel.visitItems(true, new CalendarFilter(this));
        }
        // Reset after the check, so only the resume that directly follows an outside launch is
        // skipped.
        launchingExternal = false;
        pendingComponent = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        swipeDetector.hide();
        // Pending page changes are saved each time the launcher leaves the foreground.
        flushTracker();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        // The deferred refresh runs one second after stopping, on the UI thread.
        uiHandler.postDelayed(new DeferredRefreshRunnable(this), 1000);
    }

    @Override
    protected void onDestroy() {
        // Set first, so isFinishingOrDestroyed is true for anything that runs during teardown.
        destroyed = true;
        if (startupThread != null) {
            startupThread.cancel();
        }
        // Each receiver is unregistered on its own: unregisterReceiver throws
        // IllegalArgumentException for one that isn't registered, and the catch lets the others
        // still be removed.
        for (android.content.BroadcastReceiver receiver : new android.content.BroadcastReceiver[] {
                packageEventReceiver, packageChangeReceiver, shortcutCreatedReceiver, reloadReceiver,
                refreshReceiver, componentNameReceiver, badgeCountUpdateReceiver }) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        getContentResolver().unregisterContentObserver(badgeObserver);
        getContentResolver().unregisterContentObserver(dialerObserver);
        getContentResolver().unregisterContentObserver(settingsObserver);
        AppPreferences.getInstance().unregisterListener(prefChangeListener);
        swipeDetector.unbind();
        loadScheduler.stop();
        // super.onDestroy comes last, after the activity's own receivers, observers, listener and
        // scheduler are released.
        super.onDestroy();
    }

    /** Home pressed while home: a folder, the search or edit mode closes, then page 1 shows. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            goHome();
        }
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * Closes one layer per call in this order: open folder (viewState 5), search, edit mode, and
     * only then scrolls home. With a folder open in edit mode, three presses close the folder,
     * leave edit mode, then scroll; a folder still opening (viewState 3) is not closed here.
     */
    private void goHome() {
        if (viewState == 5) {
            closeFolder(false, null);
        } else if (searchState != 0) {
            closeSearch(null);
        } else if (launcherModel.isEditing()) {
            launcherModel.finishEditing();
            // Leaving edit mode can leave an empty last page, which refreshHomeTracking may now
            // remove.
            refreshHomeTracking();
        } else if (!busy) {
            // Physical index of the first home page, which is 1 when the search page takes index
            // 0.
            workspaceScroll.scrollToPage(hasLeftPage ? 1 : 0, true, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded for every touch, before any branch, including the ones a drag consumes.
        lastTouchTime = SystemClock.elapsedRealtime();
        // While an item floats and is not yet dropping, moves and lifts go to the drag and never
        // reach the views; other actions, and every event during a drop, pass through as usual.
        if (dragController.hasDraggedItem() && !dragController.isDropping()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                // Raw coordinates are relative to the screen rather than to any view, so the drag
                // gets one frame of reference wherever the finger is.
                dragController.moveTo((int) ev.getRawX(), (int) ev.getRawY());
                // The handler is chosen again on every move, so settling on or leaving a page
                // boundary mid-drag switches between hovering and edge scrolling.
                HoverState state = getHoverState();
                if (state != null) {
                    state.onHover();
                }
                return true;
            }
            // CANCEL is handled as a drop, the same as UP.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                HoverState state = getHoverState();
                if (state != null) {
                    state.onDrop();
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        trimMemory(level);
    }

    /** The manifest keeps the activity over a rotation; the pages are laid out again once the frame has turned. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutConfig.isLandscape = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Posted so the relayout runs after this change is dispatched; the logical page is
        // captured now, before the layout can move the scroll position.
        uiHandler.post(new WaitForLayoutRunnable(this, getLogicalPageIndex()));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Each regain of focus hides the navigation bar again when the setting asks for it.
            hideNavBarIfNeeded();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 reruns the current query whatever was granted, so the providers search
        // again with the new permissions.
        if (requestCode == 1 && searchBar != null) {
            startSearch(getSearchText());
        }
    }

    /** The hardware menu key opens the settings, as their tile does, while its switch is on. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && AppPreferences.getInstance().isMenuButtonEnabled()) {
            // Marked as an outside launch, so the onResume after the settings close skips the
            // calendar pass.
            setLaunchingExternal();
            startActivity(new Intent(this, PreferenceActivity.class));
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    // --- plumbing ---

    public WallpaperController getLauncherModel() {
        return launcherModel;
    }

    public Handler getHandler() {
        return uiHandler;
    }

    public ViewGroup getRootFrame() {
        return rootFrame;
    }

    public LoadScheduler getLoadScheduler() {
        return loadScheduler;
    }

    public boolean isFinishingOrDestroyed() {
        // isFinishing covers the time after finish() is called, destroyed the time after onDestroy
        // starts.
        return isFinishing() || destroyed;
    }

    public boolean isBusy() {
        return busy;
    }

    /** The pages are bound: the package changes queued meanwhile are applied. */
    public void endBusy() {
        // Cleared first, so counts that arrive from here on apply at once instead of waiting in
        // pendingCounts.
        busy = false;
        packageEventReceiver.flushPending();
        packageChangeReceiver.refresh();
        // Counts that were there before the start, or that came while the pages were empty.
        dialerObserver.onChange(false);
        settingsObserver.onChange(false);
        // The stored map is applied once and dropped; only the last map that arrived while busy
        // was kept.
        if (pendingCounts != null) {
            reloadIcons(pendingCounts);
            pendingCounts = null;
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public int getState() {
        return viewState;
    }

    /** Starts the home screen again from scratch, as after a new layout, icon pack or backup. */
    public void restartLauncher() {
        // NEW_TASK with CLEAR_TASK clears this task as the new activity starts, so no old launcher
        // instance stays beneath the new one.
        Intent intent = new Intent(this, LauncherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }

    /** Frees the bitmaps that can be made again. */
    public void trimMemory(int level) {
        // level is not read: every trim level is handled the same way.
        launcherModel.resetIconCaches();
        for (PageView page : launcherModel) {
            // Every page but the one on screen is prepared for scrolling; null slots are skipped.
            if (page != null && page != getCurrentPage()) {
                page.onPrepareScroll();
            }
        }
        App.collectMemory();
    }

    /** Saves the pages' pending changes now; safe off the UI thread. */
    public void flushTracker() {
        // Changed pages, and changed folders on them, are queued as any page change is, then saved
        // at once.
        for (int i = 0; i < launcherModel.getPageCount(); i++) {
            launcherModel.onPageChanged(i);
        }
        loadScheduler.runPendingTasks();
    }

    public void setLaunchingExternal() {
        launchingExternal = true;
    }

    public void runAfterLayout(Runnable action) {
        // The listener sits on the decor view's tree, so it fires after the whole window has laid
        // out.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new OnceLayoutListener(this, action));
    }

    /** The view whose layout the home step waits for. */
    public View getSensorHelper() {
        return rootFrame;
    }

    /** An app was updated: its icons and caches are refreshed a little later. */
    public void scheduleDelayed(int delay) {
        // delay is in milliseconds, as postDelayed takes it.
        uiHandler.postDelayed(new DeferredRefreshRunnable(this), delay);
    }

    // --- pages and scrolling; logical page 1 is the first home page ---

    private int firstPageIndex() {
        // Physical index of logical page 1: 1 when the search page takes index 0, else 0.
        return hasLeftPage ? 1 : 0;
    }

    public PageView getPage(int logical) {
        // With a left page, logical 1 is physical 1 and logical 0 is physical 0; a view there that
        // isn't a PageView gives null.
        View view = workspaceScroll.getPageAt(logical - 1 + firstPageIndex());
        return view instanceof PageView ? (PageView) view : null;
    }

    public int getLogicalPageIndex() {
        // Inverse of getPage: with a left page, physical 0 gives logical 0 and physical 3 gives 3;
        // without one, physical 0 gives 1.
        return workspaceScroll.getCurrentPageIndex() - firstPageIndex() + 1;
    }

    public int getWorkspacePageCount() {
        // Counts home pages only: five scroll pages with a left page give 4.
        return workspaceScroll.getPageCount() - firstPageIndex();
    }

    public PageView getCurrentPage() {
        return getPage(getLogicalPageIndex());
    }

    public DragHoverController getDragHoverController() {
        return dragHoverController;
    }

    public PageView getActivePage() {
        return getCurrentPage();
    }

    public PageView getFocusedPage() {
        // null while a scroll sits between pages, so callers act only on a settled page.
        return isAtPageBoundary() ? getCurrentPage() : null;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public int getWorkspaceHeight() {
        // Home pages end where the dock starts, so the dock's top is their height.
        return dockBar.getTop();
    }

    public int getWorkspaceTop() {
        return springboardContainer.getTop();
    }

    public boolean isAtPageBoundary() {
        // With pageWidth 1080, scrollX 2160 is a boundary and 2000 is not; pageWidth 0, before the
        // first layout, is never one, which also keeps the modulo from dividing by zero.
        return pageWidth > 0 && workspaceScroll.getScrollX() % pageWidth == 0;
    }

    public boolean isWorkspaceAnimating() {
        return workspaceScroll.isAnimating();
    }

    public PageView addNewPage() {
        // Registered before it is added, so registerPage's id uses the count without the new page:
        // with the search page and three home pages the count is 4 and the id 5.
        PageView page = new PageView(this);
        registerPage(page);
        // A page made during edit mode enters drag mode at once, since editing began before it
        // existed.
        if (launcherModel.isEditing()) {
            page.enterDragMode();
        }
        workspaceScroll.addPage(page);
        return page;
    }

    /** Wires a new home page to the model, as the folder pager wires its pages. */
    public void registerPage(PageView page) {
        page.setGrid(launcherModel.getWorkspaceGrid());
        // A new DragContext for each page, built from the same model, settings, renderer and
        // primary handler.
        page.attach(new io.ilauncher.launcher.drag.DragContext(launcherModel, layoutConfig,
                launcherModel.getIconRenderer(), launcherModel.getPrimaryHandler()), launcherModel,
                launcherModel.getPrimaryHandler(), null);
        page.setListener(new HomePageListener(this));
        page.setPageListener(launcherModel);
        page.setPageConfig(launcherModel.getPrimaryProvider());
        page.setPageId(workspaceScroll.getPageCount() + 1);
    }

    public int indexOfPage(PageView page) {
        // Searches logical pages 1 to count by identity; -1 when the page is not one of them.
        for (int i = 1, count = getWorkspacePageCount(); i <= count; i++) {
            if (getPage(i) == page) {
                return i;
            }
        }
        return -1;
    }

    public void updatePageIndicator() {
        pageIndicator.setPageCount(getWorkspacePageCount());
        // The indicator counts home pages from 0; on the search page (logical 0) max keeps it at 0
        // instead of -1.
        pageIndicator.setCurrentPage(Math.max(0, getLogicalPageIndex() - 1));
    }

    public void scrollToPageOffset(int logical) {
        // Jumps without animation, then refreshes the indicator for the new page.
        workspaceScroll.scrollToPage(logical - 1 + firstPageIndex(), false, null);
        updatePageIndicator();
    }

    /** Scrolls one page left, then runs done. */
    public void scrollWorkspaceTo(float offset, int pages, Runnable done) {
        // Clamped at physical 0: from physical page 1, a request for 3 pages lands on 0.
        workspaceScroll.scrollToPage(Math.max(0, workspaceScroll.getCurrentPageIndex() - pages), true, done);
    }

    /** Scrolls one page right, then runs done. */
    public void scrollWorkspaceAnimated(float offset, int pages, Runnable done) {
        // Clamped at the last physical page: with four pages, from index 3 any request stays at 3.
        workspaceScroll.scrollToPage(Math.min(workspaceScroll.getPageCount() - 1,
                workspaceScroll.getCurrentPageIndex() + pages), true, done);
    }

    public void relayoutWorkspace(boolean invalidate) {
        // Recomputes sizes from the root frame's current size, so it needs a finished layout,
        // which startLoading and the rotation path wait for.
        layoutConfig.layout(rootFrame, launcherModel.getIconRenderer());
        // The grid's cells were placed with the sizes of the last layout.
        launcherModel.getWorkspaceGrid().invalidatePositions();
        // Each page fills the scroll view, so its width is the step isAtPageBoundary divides by.
        pageWidth = workspaceScroll.getWidth();
        // The open folder's pages fill the square that the touch code takes from the layout, and
        // its title strip stands 8dp above it.
        int folderTop = layoutConfig.systemBarHeight + layoutConfig.folderTop;
        // With folderWidth 900, folderLeft 90, systemBarHeight 60 and folderTop 300, the container
        // is 900 by folderHeight at (90, 360).
        FrameLayout.LayoutParams square = new FrameLayout.LayoutParams(layoutConfig.folderWidth, layoutConfig.folderHeight);
        square.setMargins(layoutConfig.folderLeft, folderTop, 0, 0);
        folderScrollContainer.setLayoutParams(square);
        ((FrameLayout.LayoutParams) folderTitleArea.getLayoutParams()).topMargin =
                folderTop - folderTitleArea.getBackground().getIntrinsicHeight() - layoutConfig.dp(8);
        if (invalidate) {
            invalidateAllPages();
        }
    }

    public void invalidateAllPages() {
        launcherModel.refreshPages(false);
    }

    public void invalidateCurrentPage() {
        PageView page = getCurrentPage();
        if (page != null) {
            page.invalidate();
        }
    }

    /** Keeps the pages tidy: an empty last page goes, unless editing wants one to drop into. */
    public void refreshHomeTracking() {
        // Only the last page is checked, and at most one removed per call: with four pages an
        // empty page 4 goes unless editing or on screen, while an empty page 3 stays; count > 1
        // keeps one page.
        int count = getWorkspacePageCount();
        PageView last = getPage(count);
        if (count > 1 && last != null && last.getIconCount() == 0 && !launcherModel.isEditing()
                && getLogicalPageIndex() != count) {
            // count - 1 + firstPageIndex turns the last logical page into its physical index.
            workspaceScroll.removePageAt(count - 1 + firstPageIndex());
        }
        updatePageIndicator();
    }

    public PageIndicator getPageIndicator() {
        return pageIndicator;
    }

    public void requestScrollCallback() {
        updatePageIndicator();
    }

    // --- startup and resume animation ---

    public void hideWorkspace() {
        springboardContainer.setVisibility(View.INVISIBLE);
    }

    public void fadeInWorkspace() {
        // Alpha goes to 0 before the container is shown, so it doesn't flash fully opaque for a
        // frame.
        springboardContainer.setAlpha(0f);
        springboardContainer.setVisibility(View.VISIBLE);
        springboardContainer.animate().alpha(1f).setDuration(300).start();
    }

    public void startTransitionDelayed(int delay) {
        // viewState becomes 2 at once, before the delay, so handleResumeFromLock can't start a
        // second animation meanwhile.
        viewState = 2;
        uiHandler.postDelayed(new ResumeAnimationRunnable(this), delay);
    }

    public void handleResumeFromLock() {
        // Only from idle, after the first load and with the setting on; the workspace is hidden
        // first so the animation starts from an empty screen.
        if (viewState == 0 && !busy && AppPreferences.getInstance().isAnimationOnResume()) {
            hideWorkspace();
            startTransitionDelayed(0);
        }
    }

    /** True for an item whose count the launcher works out itself, not from the stored badge. */
    public boolean configurePage(LauncherItem item) {
        return item.type == ItemType.DIALER || item.type == ItemType.TEXT
                || item.type == ItemType.CALENDAR || item.type == ItemType.CLOCK;
    }

    public void configurePage(BitmapProvider provider) {
        // Home pages only; the dock keeps the provider set in onCreate.
        for (int i = 1, count = getWorkspacePageCount(); i <= count; i++) {
            PageView page = getPage(i);
            if (page != null) {
                page.setPageConfig(provider);
            }
        }
    }

    public DockBar getDockBar() {
        return dockBar;
    }

    // --- folders ---

    public void openFolder(PageContainer folder, CellPoint preview, Runnable onOpened) {
        // The folder is looked for on the current page, then in the dock; on the search page
        // getCurrentPage is null and the dock is searched directly, and a folder in neither opens
        // nothing.
        PageView source = getCurrentPage();
        int index = source == null ? -1 : source.indexOfItem(folder);
        if (index < 0) {
            source = dockBar;
            index = dockBar.indexOfItem(folder);
        }
        if (index < 0) {
            return;
        }
        // 3 marks the opening; goHome and getHoverState treat a folder as open only at 5, and page
        // scrolling stays off meanwhile.
        viewState = 3;
        workspaceScroll.setScrollEnabled(false);
        // The shade and the folder's pages show until LaunchFinishCallback hides them on close.
        folderShade.setVisibility(View.VISIBLE);
        folderContainer.setVisibility(View.VISIBLE);
        folderTitle.setText(folder.getLabel());
        // setup comes before prepare here as in closeFolder; true selects opening, with
        // BitmapLoadCallback as the callback.
        folderAnimation.setup(this, source, index);
        folderAnimation.prepare(true, source, index, pageIndicator, this, launcherModel, null, null, preview,
                new BitmapLoadCallback(this, source, folder, onOpened));
        folderWorkspace.attachModel(source, folder);
    }

    public void closeFolder(boolean immediate, Runnable onClosed) {
        PageContainer folder = folderWorkspace.getModel();
        // No attached folder: nothing to close, and viewState stays as it was.
        if (folder == null) {
            return;
        }
        viewState = 4;
        // The page and the folder's index on it are read while the folder is still attached.
        PageView source = folderWorkspace.getFocusedPage();
        int position = source == null ? -1 : source.indexOfItem(folder);
        folderWorkspace.detachModel();
        launcherModel.hideKeyboard(folderTitle);
        // The title field's text is saved as the name on every close, so edits take effect without
        // a confirm step.
        launcherModel.renameFolder(folder, folderTitle.getText().toString());
        LaunchFinishCallback done = new LaunchFinishCallback(this, folder, !immediate, position, source, onClosed);
        // An immediate close, or a folder whose page or slot can't be found, skips the animation:
        // the callback runs at once and the state goes back to idle (0).
        if (immediate || source == null || position < 0) {
            done.onBitmapLoaded(null, null);
            viewState = 0;
        } else {
            // The title fades out through a layer, which LaunchFinishCallback turns off again.
            ViewUtils.setHardwareLayer(folderTitleArea, true);
            com.nineoldandroids.animation.Animator fade = FloatAnimator.ofFloatProperty(folderTitleArea, ViewProperty.ALPHA, 1f, 0f);
            fade.setDuration(200);
            fade.addListener(new ActivityEventAdapter(this));
            fade.start();
            // The open animation let go of the folder when it ended; the closing one takes it again.
            folderAnimation.setup(this, source, position);
            // false selects closing, with done as the callback.
            folderAnimation.prepare(false, source, position, pageIndicator, this, launcherModel, null, null, null, done);
        }
    }

    public void closeFolderTitle() {
        folderTitleArea.setVisibility(View.INVISIBLE);
    }

    public void animateFolderTitleIn() {
        folderTitleArea.setVisibility(View.VISIBLE);
        folderTitleArea.setAlpha(0f);
        folderTitleArea.animate().alpha(1f).setDuration(200).start();
    }

    public void updateFolderTypeface() {
        folderTitle.setTypeface(TypefaceCache.getInstance().getTypefaceFor(FontRole.FOLDER_TITLE));
    }

    public void setWindowBackground(Drawable background) {
        getWindow().setBackgroundDrawable(background);
    }

    public WorkspacePager getFolderWorkspace() {
        return folderWorkspace;
    }

    // --- drag and edit ---

    public FloatingIconController getDragController() {
        return dragController;
    }

    /** The handler of the running drag: the folder's, the dock's and pages', or the edge scroll. */
    public HoverState getHoverState() {
        // In an open folder, touchMode 1 (a drag from the folder) gets the folder's controller and
        // any other the new-icon one. Elsewhere pages between two positions get edge scrolling,
        // else hovering; before the first layout (pageWidth 0) it is always hovering. The pick is
        // stored in hoverState on each call.
        if (viewState == 5) {
            hoverState = touchMode == 1 ? folderDragController : newIconDragController;
        } else {
            hoverState = pageWidth > 0 && !isAtPageBoundary() ? edgeScrollState : dragHoverController;
        }
        return hoverState;
    }

    public void setTouchScrollEnabled(boolean enabled) {
        workspaceScroll.setScrollEnabled(enabled);
        folderWorkspace.setPagesInteractive(enabled);
    }

    public void setTouchMode(int mode) {
        touchMode = mode;
    }

    public void resetTouchHandlers() {
        // All four are reset, not only the active one, since the next getHoverState may pick any
        // of them.
        dragHoverController.reset();
        folderDragController.reset();
        edgeScrollState.reset();
        newIconDragController.reset();
    }

    // --- items ---

    /** Starts the item's app, shortcut or the launcher's own settings. */
    public void launchItem(LauncherItem item) {
        Intent intent = item.getIntent();
        // No intent: nothing starts and launchingExternal keeps its value.
        if (intent == null) {
            return;
        }
        // Set before starting, and it stays set even when the start fails below, until the next
        // onResume clears it.
        setLaunchingExternal();
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.message_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** The menu of an item tapped in edit mode. */
    public void editItem(LauncherItem item) {
        // Tags stay fixed per action while the list shrinks: a folder gets rename (1) alone, a
        // shortcut change icon (0) and rename (1), an app all five, so the listener gets the
        // tagged array to map a row back to its action.
        ArrayList<TaggedText> entries = new ArrayList<TaggedText>();
        if (!(item instanceof PageContainer)) {
            entries.add(new TaggedText(0, getString(R.string.change_icon)));
        }
        entries.add(new TaggedText(1, getString(R.string.rename)));
        if (!(item instanceof PageContainer) && !(item instanceof IntentItem)) {
            entries.add(new TaggedText(2, getString(R.string.app_type)));
            entries.add(new TaggedText(3, getString(R.string.reset_icon)));
            entries.add(new TaggedText(4, getString(R.string.hide)));
        }
        TaggedText[] items = entries.toArray(new TaggedText[entries.size()]);
        CharSequence[] labels = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            // Labels are built in the same order as items, so row i of the dialog is items[i].
            labels[i] = items[i].toString();
        }
        new AlertDialog.Builder(this).setTitle(item.getLabel())
                .setItems(labels, new ItemActionClickListener(this, items, item))
                .setOnDismissListener(new RefreshOnDismissListener(this)).show();
    }

    /** A tap on a page item in edit mode. */
    public void indexOfPage(LauncherItem item) {
        editItem(item);
    }

    public void openIconChanger(LauncherItem item) {
        // The item is stored in the application under an int key, and only that key travels in the
        // extra, with mode 1 alongside.
        int key = ((App) getApplication()).putObject(item);
        startActivity(new Intent(this, IconChangerActivity.class).putExtra("app", key).putExtra("mode", 1));
    }

    public void showRenameDialog(LauncherItem item) {
        EditText input = new EditText(this);
        input.setText(item.getLabel());
        // All the text is selected on focus, so typing replaces the old label.
        input.setSelectAllOnFocus(true);
        new AlertDialog.Builder(this).setTitle(R.string.rename).setView(input)
                .setPositiveButton(android.R.string.ok, new RenameClickListener(this, input, item))
                .setNegativeButton(android.R.string.cancel, new HideKeyboardClickListener(this, input))
                .setOnDismissListener(new ReloadOnDismissListener(this)).show();
        // Posted, so the keyboard is asked for after show() has put the dialog's field on screen.
        uiHandler.post(new ShowKeyboardRunnable(this, input));
    }

    public void showAppTypePicker(LauncherItem item) {
        ArrayList<ListItem> types = new ArrayList<ListItem>();
        types.add(new ResourceItem(this, R.drawable.app_type_none, getString(R.string.app_type_none), ItemType.NONE));
        types.add(new ResourceItem(this, R.drawable.app_type_dialer, getString(R.string.app_type_dialer), ItemType.DIALER));
        types.add(new ResourceItem(this, R.drawable.app_type_mail, getString(R.string.app_type_mail), ItemType.MAIL));
        types.add(new ResourceItem(this, R.drawable.app_type_browser, getString(R.string.app_type_browser), ItemType.BROWSER));
        types.add(new ResourceItem(this, R.drawable.app_type_music, getString(R.string.app_type_music), ItemType.MUSIC_PLAYER));
        types.add(new ResourceItem(this, R.drawable.app_type_text, getString(R.string.app_type_text), ItemType.TEXT));
        ItemAdapter adapter = new ItemAdapter(this, types);
        new AlertDialog.Builder(this).setTitle(R.string.app_type)
                .setAdapter(adapter, new ItemTypeClickListener(this, adapter, item))
                .setOnDismissListener(new ResumeOnDismissListener(this)).show();
    }

    /** Drops the custom icon: the app's own one is loaded again. */
    public void resetItemIcon(LauncherItem item) {
        // Shortcuts keep their icon in ShortcutTable by id, apps in the repository by package and
        // class; null clears the stored custom icon in either.
        if (item instanceof IntentItem) {
            ShortcutTable.updateIcon(((IntentItem) item).itemId, null);
        } else {
            itemRepository.saveAppIcon(item.getPackageName(), item.getClassName(), null);
        }
        // The icon in memory goes too, and the model then loads the default one.
        item.resetIcon();
        launcherModel.reloadIcon(item);
    }

    /** Hides the item: it leaves its page, and WorkspaceLoader keeps it out from then on. */
    public void moveItemToPage(LauncherItem item) {
        // The filter gets the page on screen at call time; applyPendingChanges then applies
        // whatever the queues hold.
        launcherModel.visitItems(true, new MoveItemFilter(this, item, getActivePage()));
        applyPendingChanges();
    }

    public void confirmHide(LauncherItem item) {
        new AlertDialog.Builder(this).setMessage(getString(R.string.confirm_hide, item.getLabel()))
                .setPositiveButton(android.R.string.yes, new ItemClickListener(this, item))
                .setNegativeButton(android.R.string.no, null).show();
    }

    public void confirmRemoveShortcut(IntentItem item) {
        new AlertDialog.Builder(this).setMessage(getString(R.string.are_you_sure_to_remove_, item.getLabel()))
                .setPositiveButton(android.R.string.yes, new ConfirmClickListener(this, item))
                .setNegativeButton(android.R.string.no, null).show();
    }

    public void uninstallApp(LauncherItem item) {
        setLaunchingExternal();
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", item.getPackageName(), null)));
    }

    /** A typed item for an app's launcher activity, with its label, icon and version. */
    public LauncherItem createAppItem(ResolveInfo info, PackageManager pm, boolean directBoot) {
        String packageName = info.activityInfo.packageName;
        String className = info.activityInfo.name;
        // The type stored for this exact component decides how createItem builds the item.
        ItemType type = launcherModel.getAppStorage().getType(packageName, className);
        LauncherItem item = launcherModel.getAppStorage().createItem(type, packageName, className, itemRepository);
        item.setComponent(packageName, className);
        item.setLabel(info.loadLabel(pm).toString());
        // selected marks system apps: onIconDragged asks to hide such an item instead of
        // uninstalling it.
        item.selected = (info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        item.frozen = false;
        item.loadVersionCode(pm);
        // Icons load here only when directBoot is true.
        if (directBoot) {
            item.loadIcon(launcherModel.getWorkspaceHelper());
        }
        return item;
    }

    /** Stores a new shortcut and gives its item, or null when it could not be stored. */
    public IntentItem createShortcutItem(String label, Bitmap icon, Intent intent) {
        long id = ShortcutTable.insertShortcut(label, icon, intent);
        // A negative id is taken as a failed insert, so there is no item to place.
        if (id < 0) {
            return null;
        }
        // The icon is stored in the table only; the item holds the id, intent and label.
        IntentItem item = new IntentItem();
        item.itemId = id;
        item.intent = intent;
        item.setLabel(label);
        return item;
    }

    public IntentItem createIntentItem(String label, Bitmap icon, Intent intent) {
        return createShortcutItem(label, icon, intent);
    }

    // --- package changes ---

    public Stream<LauncherItem> createItemObservable(boolean expandFolders) {
        return ItemStreams.loadItems(this, expandFolders);
    }

    public void addToPendingDelete(LauncherItem item) {
        pendingRefresh.add(item);
    }

    public void addToPendingHide(LauncherItem item) {
        pendingHide.add(item);
    }

    public void addPendingReplacement(LauncherItem old, LauncherItem fresh) {
        pendingReplacements.add(new LauncherItem[] { old, fresh });
    }

    /** Applies the queued refreshes, hides and replacements in one pass over the items. */
    public void applyPendingChanges() {
        // Nothing queued: no pass over the items and no page tidy-up.
        if (pendingRefresh.isEmpty() && pendingHide.isEmpty() && pendingReplacements.isEmpty()) {
            return;
        }
        launcherModel.visitItems(true, new PendingChangesVisitor(this));
        // The lists are cleared only after the pass, because applyPendingChange reads them for
        // every item.
        pendingRefresh.clear();
        pendingHide.clear();
        pendingReplacements.clear();
        // Hidden items may have left the last page empty.
        refreshHomeTracking();
    }

    /** What the pending-changes pass does with one item. */
    boolean applyPendingChange(LauncherItem item, ItemHolder holder) {
        // Hiding wins over refreshing: an item in both lists is only marked pending. A refreshed
        // item drops its shortcut and icon holder and is marked dirty. Replacements match by
        // identity, unlike the lists' equals, and with several pairs for one item the last pair
        // wins.
        if (pendingHide.contains(item)) {
            holder.pending = true;
        } else if (pendingRefresh.contains(item)) {
            item.releaseShortcut();
            item.clearIconHolder();
            holder.dirty = true;
        }
        for (LauncherItem[] replacement : pendingReplacements) {
            if (replacement[0] == item) {
                holder.item = replacement[1];
            }
        }
        return false;
    }

    // --- badges ---

    public void saveAppSettings(String packageName, String className, int count, boolean keepHidden, boolean save) {
        // Matching is by exact package and activity; save also writes the count to
        // ApplicationTable, and keepHidden forces the count and turns the badge on.
        launcherModel.visitItems(true, new BadgeCountVisitor(this, packageName, className, keepHidden, count, save));
    }

    public void updateBadgeCount(ItemType type, int count) {
        launcherModel.visitItems(true, new ItemValueFilter(this, type, count));
    }

    public void updateSmsCount() {
        int count = getUnreadSmsCount();
        // Skips an unreadable inbox (-1) and an unchanged count, so the item pass runs only when
        // the number changes.
        if (count >= 0 && count != smsCount) {
            smsCount = count;
            updateBadgeCount(ItemType.TEXT, count);
        }
    }

    /** Unread texts, or -1 when the inbox can't be read. */
    public int getUnreadSmsCount() {
        int count = 0;
        try {
            // Counts rows with read = 0, fetching only _id; a null cursor leaves the count at 0
            // rather than -1.
            Cursor cursor = getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] { "_id" },
                    "read=?", new String[] { "0" }, null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
        } catch (RuntimeException e) {
            // A denied permission arrives as a SecurityException, a RuntimeException, and gives
            // -1.
            return -1;
        }
        return count;
    }

    /** New missed calls, or -1 when the call log can't be read. */
    public int getMissedCallCount() {
        try {
            // Missed calls still marked new, so calls already seen in the call log are not
            // counted.
            Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls._ID },
                    CallLog.Calls.TYPE + "=? and " + CallLog.Calls.NEW + "=?",
                    new String[] { Integer.toString(CallLog.Calls.MISSED_TYPE), "1" }, null);
            if (cursor == null) {
                return -1;
            }
            // finally closes the cursor even when getCount throws.
            try {
                return cursor.getCount();
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public void reloadIcons(Map map) {
        // Before the pages are bound there is nothing to set counts on, so the map waits for
        // endBusy.
        if (busy) {
            pendingCounts = map;
            return;
        }
        launcherModel.visitItems(true, new MapLookupFilter(this, map));
    }

    // --- search ---

    public int getSearchState() {
        return searchState;
    }

    public String getSearchText() {
        return searchBar.getQuery();
    }

    public void showSearch() {
        searchState = 1;
        searchPane.setVisibility(View.VISIBLE);
    }

    public void updateSearchOffset(int dy) {
        // max(1, ...) keeps the division finite before the bar has a height.
        int height = Math.max(1, searchBar.getHeight());
        // With a 150px bar, dy 60 gives offset 60 and progress 0.4; dy -20 clamps to 0 and dy 400
        // to 150.
        int offset = Math.max(0, Math.min(height, dy));
        updateSearchTransition(offset, height, offset / (float) height);
    }

    /** A swipe ended: the search opens when it was pulled past half way or flung down. */
    public void onSearchDrag(float velocityY) {
        int height = Math.max(1, searchBar.getHeight());
        // The pane's translation runs from -height when hidden to 0 when shown, so adding height
        // gives the distance pulled.
        int offset = (int) searchPane.getTranslationY() + height;
        // Any downward fling opens and any upward one closes; with no velocity the position
        // decides: with a 150px bar, 90 opens and 60 closes.
        boolean open = velocityY > 0 || (velocityY == 0 && offset > height / 2f);
        // 2 while sliding open, 4 while sliding shut.
        searchState = open ? 2 : 4;
        // The pane slides on from where the finger left it, through layers that the listener
        // turns off; it then resets the search when told to expand, and starts typing otherwise.
        ViewUtils.setHardwareLayer(searchBar, true);
        ViewUtils.setHardwareLayer(searchList, true);
        ViewUtils.setHardwareLayer(pageIndicator, true);
        IntAnimator slide = IntAnimator.ofInt(offset, open ? height : 0);
        slide.setDuration(300L);
        slide.addUpdateListener(new ScrollAnimListener(this));
        slide.addListener(new TransitionEndListener(this, !open));
        slide.start();
    }

    public void updateSearchTransition(int offset, int barHeight, float progress) {
        // At progress 0.4 the pane is 40% opaque and the pages 80%; the pages never fade below
        // half.
        searchPane.setVisibility(progress > 0 ? View.VISIBLE : View.INVISIBLE);
        searchPane.setTranslationY(offset - barHeight);
        searchPane.setAlpha(progress);
        springboardContainer.setAlpha(1f - progress * 0.5f);
    }

    public void onSearchProgress(float progress) {
        // progress is negative while the left page comes into view: -0.3 shows the pane at 0.3,
        // and any positive value hides it.
        float visible = Math.max(0f, Math.min(1f, -progress));
        // While the search page shows, a horizontal swipe over it still turns the pages.
        boolean shown = searchPane.getVisibility() == View.VISIBLE;
        // Runs only when visibility flips: type 2 while the page shows, back to the swipe setting
        // when it hides.
        if (visible > 0 != shown) {
            rootFrame.setSearchType(visible > 0 ? 2 : AppPreferences.getInstance().isSearchEnabled() ? 1 : 0);
            // Leaving the search page ends its search, as closing the search does.
            if (shown) {
                resetSearch();
            }
        }
        searchPane.setVisibility(visible > 0 ? View.VISIBLE : View.INVISIBLE);
        searchPane.setAlpha(visible);
        pageIndicator.setAlpha(Math.round(255 * (1f - visible)));
    }

    public void beginSearchTyping() {
        searchState = 3;
        searchBar.showCancelButton();
        searchBar.showKeyboard();
    }

    public void closeSearch(Runnable after) {
        // The keyboard goes at once, before the closing animation runs.
        searchBar.hideKeyboard();
        new CursorHideAnimation(this, after).run();
    }

    public void closeSearchDelayed(int delay, Runnable after) {
        uiHandler.postDelayed(new CloseSearchRunnable(this, after), delay);
    }

    public void startLoading(int delay, Runnable after) {
        closeSearchDelayed(delay, after);
    }

    /** A result was tapped: the search closes, or the left page is left, and then it runs. */
    public void closeSearchOrPage(Runnable action) {
        // With the search open, action waits for the close; from the left page the scroll to the
        // first home page starts and action runs at once, without waiting for it.
        if (searchState != 0) {
            closeSearch(action);
        } else {
            if (isAtLeftPage()) {
                // Physical 1 is the first home page, since isAtLeftPage holds only when a left
                // page exists.
                workspaceScroll.scrollToPage(1, true, null);
            }
            action.run();
        }
    }

    public void resetSearch() {
        // Puts every part back to closed, whichever path closed it: pane hidden and back at 0,
        // pages opaque, query and results cleared.
        searchState = 0;
        // Closing made the field unfocusable along with its cursor; the next search types again.
        searchBar.setCursorVisible(true);
        searchPane.setVisibility(View.INVISIBLE);
        searchPane.setTranslationY(0);
        springboardContainer.setAlpha(1f);
        searchBar.clearSearch();
        searchBar.hideKeyboard();
        searchAdapter.clear();
        if (blurBitmap != null) {
            // recycle frees the pixels now; the field is nulled so nothing draws a recycled
            // bitmap.
            blurBitmap.recycle();
            blurBitmap = null;
        }
    }

    public void revealSearchPage() {
        // Only from logical 0, the search page: jumps to the first home page without animation.
        if (hasLeftPage && getLogicalPageIndex() < 1) {
            scrollToPageOffset(1);
        }
    }

    public void resetSearchList() {
        // Setting the adapter to null and back makes the RecyclerView drop its views and bind
        // every row again.
        searchList.setAdapter(null);
        searchList.setAdapter(searchAdapter);
    }

    public void clearSearchResults() {
        searchAdapter.clear();
    }

    /** Searches the apps, contacts, events and music for the query. */
    public void startSearch(String query) {
        // The running search is cancelled first, so two searches don't fill the adapter side by
        // side.
        if (searchTask != null) {
            searchTask.cancel();
        }
        ArrayList<AppResult> apps = new ArrayList<AppResult>();
        // true asks for folder contents, so apps inside folders are searched; folders themselves
        // and unlabelled items are left out.
        for (LauncherItem item : createItemObservable(true).toList()) {
            if (item != null && !(item instanceof PageContainer) && item.getLabel() != null) {
                apps.add(new AppResult(launcherModel.getWorkspaceHelper(), item, null));
            }
        }
        searchTask = new SearchController(this, searchAdapter, query)
                .addProvider(new AppSearchProvider(apps))
                .addProvider(new ContactSearcher(this))
                .addProvider(new CalendarSearcher())
                .addProvider(new MusicSearcher(this));
        searchTask.startSearch();
    }

    public boolean isAtLeftPage() {
        // On physical page 0 and settled there; a scroll leaving it doesn't count.
        return hasLeftPage && workspaceScroll.getCurrentPageIndex() == 0 && isAtPageBoundary();
    }

    public boolean isScrolledNearLeft() {
        // With pageWidth 1080 the limit is 1080 * 3 / 2 + 1080 = 2700, two and a half pages.
        return hasLeftPage && workspaceScroll.getScrollX() < pageWidth * 3 / 2 + pageWidth;
    }

    public void checkAutoRefresh() {
        AppPreferences preferences = AppPreferences.getInstance();
        rootFrame.setSearchType(preferences.isSearchEnabled() ? 1 : 0);
        // The indicator shows the magnifier only when a left page exists.
        pageIndicator.setShowMagnifier(hasLeftPage);
    }

    // --- system UI ---

    public void hideNavBarIfNeeded() {
        if (!AppPreferences.getInstance().isNavigationBarEnabled()) {
            hideNavigationBar();
        }
    }

    public void hideNavigationBar() {
        if (!AppPreferences.getInstance().isNavigationBarEnabled()) {
            // IMMERSIVE_STICKY lets a swipe bring the bar back for a moment before it hides again;
            // LAYOUT_HIDE_NAVIGATION lays out as if the bar were gone, so hiding it doesn't resize
            // the content.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    public void onInsetsChanged(Rect insets) {
        // Kept for getTopOffset and getStatusBarHeight.
        statusBarTop = insets.top;
        statusBarBottom = insets.bottom;
        setStatusBarInsets(insets.top, insets.bottom);
    }

    public void setStatusBarInsets(int top, int bottom) {
        // relayoutWorkspace places the folder below this height.
        layoutConfig.systemBarHeight = top;
        searchBar.updatePadding(top);
        // The bottom inset becomes padding, so the content ends above it.
        rootFrame.setPadding(0, 0, 0, bottom);
        rootFrame.requestLayout();
    }

    public int getStatusBarHeight() {
        // Looks the platform's status_bar_height dimension up by name; id 0 means it wasn't found,
        // and the last top inset is used instead.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : statusBarTop;
    }

    public void setFullscreen(boolean fullscreen) {
        // getTopOffset reads this: a fullscreen window leaves no room at the top.
        this.fullscreen = fullscreen;
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public int getTopOffset() {
        return fullscreen ? 0 : statusBarTop;
    }

    // --- sign-in ---

    /**
     * The purchase row: the Google account's token goes to the sign-in server, whose answer
     * becomes last_register_status. Cancelling the progress dialog drops the chain.
     */
    public void signIn() {
        // A one-slot array the chain's steps share; access$4400 writes the chosen account's name
        // into it.
        String[] names = new String[1];
        // Filled only when subscribe returns; access$4700 reads it on cancel, so a cancel before
        // then finds nothing to unsubscribe.
        Holder<Object> callback = new Holder<Object>();
        ProgressDialog dialog = ProgressDialogHelper.createProgressDialog(this, null,
                getString(R.string.purchase_full_version), CancelListener.create(this, callback));
        // Account pick, token, sign-in request, then back to the main thread; the dialog is
        // dismissed when the chain completes or fails.
        callback.setValue(AccountPicker.pickAccount(this, R.string.purchase_full_version, true)
                .flatMap(AccountMapper.create(this, names))
                .flatMap(ProgressStringMapper.create(this, names, dialog))
                .observeOn(MainThreadScheduler.getInstance())
                .doOnTerminate(DialogDismisser.create(dialog))
                .subscribe(ResultAction.create(this, names), ThrowableLogger.getInstance()));
    }

    /** The licence server's answer; an unlicensed copy shows the ads. */
    boolean isLicensed() {
        return licensed;
    }

    void onLoginResult(String[] names, SignInResponse response) {
        // A null response stores nothing; otherwise the status goes to the
        // package-name-plus-_preferences file, the name Android uses for an app's default
        // preferences.
        if (response != null) {
            getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).edit()
                    .putInt("last_register_status", response.status).apply();
        }
    }

    static Object access$4400(LauncherActivity activity, String[] names, Account account) {
        // The name is stored for the later steps before the token is fetched.
        names[0] = account.name;
        return AccountPicker.getAuthToken2(activity, account);
    }

    static Object access$4500(LauncherActivity activity, String[] names, ProgressDialog dialog, String token) {
        // The token goes into a SignInRequest whose observable the next flatMap takes.
        SignInRequest request = new SignInRequest("google", token);
        return request.asObservable(activity);
    }

    static void bindPosition(LauncherActivity activity, int position, View view) {
        // The position is tagged under R.id.position, so code that holds only the view can read it
        // back.
        view.setTag(R.id.position, position);
    }

    static void access$4700(LauncherActivity activity, Holder callback, DialogInterface dialog) {
        Object subscription = callback.getValue();
        // The instanceof test skips a holder that is still empty.
        if (subscription instanceof rx.Subscription) {
            ((rx.Subscription) subscription).unsubscribe();
        }
    }

    static void access$4800(LauncherActivity activity, Boolean allowed) {
        // A null answer counts as unlicensed.
        activity.licensed = allowed != null && allowed;
        // An unlicensed copy builds and loads an interstitial; its listener gets the time of this
        // load from elapsedRealtime.
        if (!activity.licensed) {
            activity.interstitialAd = new InterstitialAd(activity);
            activity.interstitialAd.setAdListener(new InterstitialAdListener(activity, SystemClock.elapsedRealtime()));
            activity.interstitialAd.load();
        }
    }

    static void access$4900(LauncherActivity activity, Throwable error) {
        // A failed licence check is handled as an unlicensed answer, so the interstitial loads.
        access$4800(activity, false);
    }

    static void logError(Throwable error) {
        // Logs at warning level with the stack trace.
        android.util.Log.w("LauncherActivity", error);
    }
}
