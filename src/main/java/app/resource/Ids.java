/*
 * Maps names to int identifiers in the same two-part layout as the other tables here: a long run
 * of fields initialized in their declarations, which the compiler inlines into referencing
 * classes, then eighteen blank finals declared together and set in the static block at the end. No
 * methods or instance state exist, so every use is a direct read of a static field. Classes
 * compiled against the inlined group keep their old copy if a value here changes, while reads of
 * the blank finals pick up the new one.
 */
package app.resource;

public final class Ids
{
    /**
     * Kept in name order, so values jump around: action0 is 2131624103 while the next entry,
     * action_bar, is 2131624026.
     */
    public static final int action0 = 2131624103;
    public static final int action_bar = 2131624026;
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624025;
    public static final int action_bar_root = 2131624021;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131623995;
    public static final int action_bar_title = 2131623994;
    public static final int action_context_bar = 2131624027;
    public static final int action_divider = 2131624107;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624023;
    public static final int action_mode_bar_stub = 2131624022;
    public static final int action_mode_close_button = 2131623996;
    public static final int activity_chooser_view_content = 2131623997;
    public static final int alertTitle = 2131624009;
    /**
     * Names such as always, never, ifRoom and withText sit in the same table and int type as names
     * like action_bar, so the compiler accepts any of these constants wherever an int is expected;
     * only the value tells one lookup from another.
     */
    public static final int always = 2131623972;
    public static final int badge = 2131624119;
    public static final int beginning = 2131623967;
    public static final int blueSeekBar = 2131624099;
    public static final int blueToolTip = 2131624098;
    public static final int bottom = 2131623983;
    public static final int buttonPanel = 2131624004;
    public static final int cancel = 2131624042;
    public static final int cancel_action = 2131624104;
    public static final int checkbox = 2131624018;
    public static final int chronometer = 2131624110;
    public static final int clickRemove = 2131623989;
    public static final int codHex = 2131624100;
    public static final int collapseActionView = 2131623973;
    public static final int colorView = 2131624093;
    public static final int contentPanel = 2131624010;
    public static final int custom = 2131624016;
    public static final int customPanel = 2131624015;
    public static final int decor_content_parent = 2131624024;
    public static final int default_activity_button = 2131624000;
    public static final int disableHome = 2131623952;
    public static final int edit_query = 2131624028;
    public static final int end = 2131623968;
    public static final int end_padder = 2131624115;
    public static final int expand_activities_button = 2131623998;
    public static final int expanded_menu = 2131624017;
    public static final int flingRemove = 2131623990;
    public static final int greenSeekBar = 2131624097;
    public static final int greenToolTip = 2131624096;
    public static final int home = 2131623941;
    public static final int homeAsUp = 2131623953;
    public static final int icon = 2131624002;
    public static final int ifRoom = 2131623974;
    public static final int image = 2131623999;
    public static final int info = 2131624114;
    public static final int item_touch_helper_previous_elevation = 2131623942;
    public static final int items_container = 2131624043;
    public static final int layDown = 2131623987;
    public static final int left = 2131623984;
    public static final int line1 = 2131624108;
    public static final int line3 = 2131624112;
    public static final int listMode = 2131623949;
    public static final int list_item = 2131624001;
    public static final int loading_image = 2131624116;
    public static final int media_actions = 2131624106;
    public static final int middle = 2131623969;
    public static final int multiply = 2131623962;
    public static final int never = 2131623975;
    public static final int none = 2131623954;
    public static final int normal = 2131623950;
    public static final int okColorButton = 2131624101;
    /**
     * onDown, onLongPress and onMove take the consecutive values 2131623991, 2131623992 and
     * 2131623993, right after clickRemove (2131623989) and flingRemove (2131623990).
     */
    public static final int onDown = 2131623991;
    public static final int onLongPress = 2131623992;
    public static final int onMove = 2131623993;
    public static final int parentPanel = 2131624006;
    public static final int preference_container = 2131624117;
    public static final int progress_circular = 2131623945;
    public static final int progress_horizontal = 2131623946;
    public static final int pullOut = 2131623988;
    public static final int radio = 2131624020;
    public static final int redSeekBar = 2131624095;
    public static final int redToolTip = 2131624094;
    public static final int right = 2131623985;
    public static final int right_clamp = 2131624118;
    public static final int screen = 2131623963;
    public static final int scrollIndicatorDown = 2131624014;
    public static final int scrollIndicatorUp = 2131624011;
    public static final int scrollView = 2131624012;
    public static final int search_badge = 2131624030;
    public static final int search_bar = 2131624029;
    public static final int search_button = 2131624031;
    public static final int search_close_btn = 2131624036;
    public static final int search_edit_frame = 2131624032;
    public static final int search_go_btn = 2131624038;
    public static final int search_mag_icon = 2131624033;
    public static final int search_plate = 2131624034;
    public static final int search_src_text = 2131624035;
    public static final int search_voice_btn = 2131624039;
    public static final int select_dialog_listview = 2131624040;
    public static final int shortcut = 2131624019;
    public static final int showCustom = 2131623955;
    public static final int showHome = 2131623956;
    public static final int showTitle = 2131623957;
    public static final int spacer = 2131624005;
    public static final int split_action_bar = 2131623947;
    public static final int src_atop = 2131623964;
    public static final int src_in = 2131623965;
    public static final int src_over = 2131623966;
    public static final int status_bar_latest_event_content = 2131624105;
    public static final int submit_area = 2131624037;
    public static final int tabMode = 2131623951;
    public static final int text2 = 2131624111;
    public static final int textSpacerNoButtons = 2131624013;
    public static final int textView = 2131624102;
    public static final int time = 2131624109;
    public static final int title_template = 2131624008;
    public static final int top = 2131623986;
    public static final int topPanel = 2131624007;
    public static final int up = 2131623948;
    public static final int useLogo = 2131623958;
    public static final int withText = 2131623976;
    public static final int wrap_content = 2131623959;

    /**
     * This second group is blank finals: each is declared without a value and set once in the
     * static block, so other classes read the number from this class at run time rather than
     * holding an inlined copy, and none of them can be used as a switch case label.
     */
    public static final int content;
    public static final int inner_background;
    public static final int loading;
    public static final int navigation_back_button;
    public static final int navigation_back_clamp;
    /**
     * navigation_back_next_text is declared before navigation_back_text but gets the larger value,
     * 2131624137 against 2131624136, so declaration order says nothing about the numbers.
     */
    public static final int navigation_back_next_text;
    public static final int navigation_back_text;
    public static final int next_title;
    public static final int options_menu_container;
    public static final int outer_background_off;
    public static final int outer_background_on;
    /**
     * Set to 2131623944, far below every other field of this group, whose values start at
     * 2131624003, and next to item_touch_helper_previous_elevation (2131623942) and
     * progress_circular (2131623945) in the inlined group.
     */
    public static final int preference_scroll_container;
    public static final int switch_button;
    public static final int text;
    /**
     * title (2131624003) and text (2131624113) fall among the inlined values above, between icon
     * (2131624002) and buttonPanel (2131624004) and between line3 (2131624112) and info
     * (2131624114) respectively.
     */
    public static final int title;
    public static final int value;
    public static final int value_edit;
    public static final int value_text;

    // Assigned at class init so these values are not inlined as compile-time constants
    static
    {
        // Assignments follow the declaration order above; the compiler does not need that order,
        // but it does require each of the eighteen fields to be assigned exactly once here, so
        // removing a line or repeating one fails to compile.
        content = 2131624041;
        inner_background = 2131624142;
        loading = 2131624123;
        navigation_back_button = 2131624134;
        navigation_back_clamp = 2131624135;
        navigation_back_next_text = 2131624137;
        navigation_back_text = 2131624136;
        next_title = 2131624138;
        options_menu_container = 2131624139;
        outer_background_off = 2131624140;
        outer_background_on = 2131624141;
        preference_scroll_container = 2131623944;
        // switch_button, value and value_text get 2131624125, 2131624126 and 2131624127, while
        // value_edit gets the lower 2131624120 even though it is declared later.
        switch_button = 2131624125;
        text = 2131624113;
        title = 2131624003;
        value = 2131624126;
        value_edit = 2131624120;
        value_text = 2131624127;
    }
}
