/*
 * Maps layout names to int identifiers, again split into declaration-initialized constants that
 * the compiler inlines into referencing classes and nine blank finals set by the static block at
 * the end. The class has no methods, so the only order that matters is Java's own: the static
 * block finishes before other classes read the blank finals.
 */
package app.resource;

public final class Layouts
{
    /**
     * Entries run in name order and, in this first group, also in rising value from 2130903040
     * here upward; each keeps its number inlined in any class compiled against it, so changing one
     * needs those classes rebuilt.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    public static final int dialog_pull_up_item = 2130903066;
    public static final int dialog_pull_up_layout = 2130903067;
    public static final int dialog_pull_up_title = 2130903068;
    public static final int materialcolorpicker__layout_color_picker = 2130903091;
    public static final int materialcolorpicker__layout_color_picker_old_android = 2130903092;
    public static final int notification_media_action = 2130903093;
    public static final int notification_media_cancel_action = 2130903094;
    public static final int notification_template_big_media = 2130903095;
    public static final int notification_template_big_media_narrow = 2130903096;
    public static final int notification_template_lines = 2130903097;
    public static final int notification_template_media = 2130903098;
    public static final int notification_template_part_chronometer = 2130903099;
    public static final int notification_template_part_time = 2130903100;
    public static final int pref_category_title_with_loading = 2130903101;
    public static final int preference_activity = 2130903102;
    public static final int preference_badgeview = 2130903103;
    public static final int select_dialog_item_material = 2130903121;
    public static final int select_dialog_multichoice_material = 2130903122;
    public static final int select_dialog_singlechoice_material = 2130903123;
    public static final int support_simple_spinner_dropdown_item = 2130903125;

    /**
     * These blank finals take values that fit among the group above: activity_fragment_stack
     * becomes 2130903065, between abc_select_dialog_material (2130903064) and dialog_pull_up_item
     * (2130903066), and shading_layer becomes 2130903124, between
     * select_dialog_singlechoice_material (2130903123) and support_simple_spinner_dropdown_item
     * (2130903125).
     */
    public static final int activity_fragment_stack;
    public static final int preference_edittext;
    public static final int preference_header;
    public static final int preference_switch;
    public static final int preference_value_with_loading_state_view;
    public static final int preference_valueview;
    public static final int shading_layer;
    public static final int titlebar;
    public static final int widget_switch_button;

    // Assigned at class init so these values are not inlined as compile-time constants
    static
    {
        // Each of the nine blank finals is assigned once here when the class initializes, and a
        // field left unassigned or assigned twice is a compile error.
        activity_fragment_stack = 2130903065;
        preference_edittext = 2130903104;
        preference_header = 2130903105;
        preference_switch = 2130903108;
        preference_value_with_loading_state_view = 2130903109;
        preference_valueview = 2130903110;
        shading_layer = 2130903124;
        // titlebar and widget_switch_button get 2130903126 and 2130903127, the two highest values
        // in this class, just after support_simple_spinner_dropdown_item at 2130903125.
        titlebar = 2130903126;
        widget_switch_button = 2130903127;
    }
}
