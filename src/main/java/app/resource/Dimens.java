/*
 * Maps dimension names to int identifiers held as public static final fields of a final class that
 * has no methods and no instance state. Fields given a literal in their declaration are
 * compile-time constants, which the Java compiler copies into every class that references them.
 * The blank finals are filled in by the static block at the end and are read from this class at
 * run time, after it has been initialized. Both kinds share the plain int type, so nothing but the
 * field name ties a value to the lookup it is passed to.
 */
package app.resource;

/**
 * Declared final with no explicit constructor, so it cannot be subclassed but still has the
 * implicit public no-argument constructor; an instance would carry no fields, since every member
 * here is static.
 */
public final class Dimens
{
    /**
     * Fields are listed by name, not by value: this first entry is 2131296270 while the next one
     * down is 2131296258, so a new field goes into its alphabetical place and its number is not
     * derived from its position.
     */
    public static final int abc_action_bar_content_inset_material = 2131296270;
    public static final int abc_action_bar_default_height_material = 2131296258;
    public static final int abc_action_bar_default_padding_end_material = 2131296271;
    public static final int abc_action_bar_default_padding_start_material = 2131296272;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296275;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296276;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296277;
    public static final int abc_action_bar_progress_bar_size = 2131296259;
    public static final int abc_action_bar_stacked_max_height = 2131296278;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296279;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296280;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296281;
    public static final int abc_action_button_min_height_material = 2131296282;
    public static final int abc_action_button_min_width_material = 2131296283;
    public static final int abc_action_button_min_width_overflow_material = 2131296284;
    /**
     * Changing the literal on any initialized field such as this one (2131296256) only reaches
     * classes compiled against the new value; a class compiled earlier keeps the old number
     * inlined in its own code until it is recompiled.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296285;
    public static final int abc_button_inset_vertical_material = 2131296286;
    public static final int abc_button_padding_horizontal_material = 2131296287;
    public static final int abc_button_padding_vertical_material = 2131296288;
    public static final int abc_config_prefDialogWidth = 2131296262;
    public static final int abc_control_corner_material = 2131296289;
    public static final int abc_control_inset_material = 2131296290;
    public static final int abc_control_padding_material = 2131296291;
    public static final int abc_dialog_fixed_height_major = 2131296263;
    public static final int abc_dialog_fixed_height_minor = 2131296264;
    public static final int abc_dialog_fixed_width_major = 2131296265;
    public static final int abc_dialog_fixed_width_minor = 2131296266;
    public static final int abc_dialog_list_padding_vertical_material = 2131296292;
    public static final int abc_dialog_min_width_major = 2131296267;
    public static final int abc_dialog_min_width_minor = 2131296268;
    public static final int abc_dialog_padding_material = 2131296293;
    public static final int abc_dialog_padding_top_material = 2131296294;
    /**
     * These two abc_ alpha entries (2131296295 and 2131296296) are separate from the unprefixed
     * disabled_alpha_material_dark and _light further down (2131296330 and 2131296331), so
     * swapping one name for the other passes a different value.
     */
    public static final int abc_disabled_alpha_material_dark = 2131296295;
    public static final int abc_disabled_alpha_material_light = 2131296296;
    public static final int abc_dropdownitem_icon_width = 2131296297;
    public static final int abc_dropdownitem_text_padding_left = 2131296298;
    public static final int abc_dropdownitem_text_padding_right = 2131296299;
    public static final int abc_edit_text_inset_bottom_material = 2131296300;
    public static final int abc_edit_text_inset_horizontal_material = 2131296301;
    public static final int abc_edit_text_inset_top_material = 2131296302;
    public static final int abc_floating_window_z = 2131296303;
    public static final int abc_list_item_padding_horizontal_material = 2131296304;
    public static final int abc_panel_menu_list_width = 2131296305;
    public static final int abc_search_view_preferred_width = 2131296306;
    public static final int abc_search_view_text_min_width = 2131296269;
    public static final int abc_seekbar_track_background_height_material = 2131296307;
    public static final int abc_seekbar_track_progress_height_material = 2131296308;
    public static final int abc_select_dialog_padding_start_material = 2131296309;
    public static final int abc_switch_padding = 2131296273;
    public static final int abc_text_size_body_1_material = 2131296310;
    public static final int abc_text_size_body_2_material = 2131296311;
    public static final int abc_text_size_button_material = 2131296312;
    public static final int abc_text_size_caption_material = 2131296313;
    public static final int abc_text_size_display_1_material = 2131296314;
    public static final int abc_text_size_display_2_material = 2131296315;
    public static final int abc_text_size_display_3_material = 2131296316;
    public static final int abc_text_size_display_4_material = 2131296317;
    public static final int abc_text_size_headline_material = 2131296318;
    public static final int abc_text_size_large_material = 2131296319;
    public static final int abc_text_size_medium_material = 2131296320;
    public static final int abc_text_size_menu_material = 2131296321;
    public static final int abc_text_size_small_material = 2131296322;
    public static final int abc_text_size_subhead_material = 2131296323;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296260;
    public static final int abc_text_size_title_material = 2131296324;
    public static final int abc_text_size_title_material_toolbar = 2131296261;
    public static final int app_list_icon_size = 2131296328;
    public static final int clear_button_text_size = 2131296257;
    public static final int disabled_alpha_material_dark = 2131296330;
    public static final int disabled_alpha_material_light = 2131296331;
    /**
     * Blank final: it has no initializer here, so its value 2131296332 comes from the static block
     * and code elsewhere reads the field at run time instead of copying the number; it therefore
     * cannot serve as a switch case label or annotation element, which need constant expressions.
     */
    public static final int empty_category_height;
    public static final int highlight_alpha_material_colored = 2131296333;
    public static final int highlight_alpha_material_dark = 2131296334;
    public static final int highlight_alpha_material_light = 2131296335;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296336;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131296337;
    public static final int item_touch_helper_swipe_escape_velocity = 2131296338;
    public static final int listview_padding_left = 2131296339;
    public static final int loading_small_size = 2131296340;
    public static final int materialcolorpicker__activity_horizontal_margin = 2131296341;
    public static final int materialcolorpicker__activity_vertical_margin = 2131296342;
    /**
     * Also assigned in the static block (2131296274), even though its number falls between
     * abc_switch_padding (2131296273) and abc_action_bar_icon_vertical_padding_material
     * (2131296275), which are both inlined constants.
     */
    public static final int minimum_stroke_width;
    public static final int notification_large_icon_height = 2131296345;
    public static final int notification_large_icon_width = 2131296346;
    public static final int notification_subtext_size = 2131296347;
    public static final int pref_item_minheight = 2131296352;
    public static final int pref_text_padding_left;
    public static final int pref_text_size = 2131296354;
    public static final int pref_text_with_header_icon_padding_left;
    public static final int preference_description_padding_bottom = 2131296356;
    public static final int preference_description_padding_top = 2131296357;
    public static final int preference_description_text_size = 2131296358;
    public static final int preference_item_badge_text = 2131296359;
    public static final int preference_item_footer_icon_margin_right = 2131296360;
    public static final int previous_title_max_max_width;
    /**
     * Unlike its neighbours previous_title_max_max_width (2131296361) and
     * previous_title_max_width_adjustment (2131296363), this field carries its value 2131296362 in
     * the declaration, so callers get it inlined while those two are read through the class.
     */
    public static final int previous_title_max_width = 2131296362;
    public static final int previous_title_max_width_adjustment;
    public static final int pull_up_dialog_item_corner_radius = 2131296364;
    public static final int squared_bounds_tolerence = 2131296376;
    /**
     * The five switch_button_ and switch_knob_ fields from here down are blank finals set in the
     * static block to 2131296377 through 2131296381, while switch_min_height and switch_min_width
     * right below stay inlined constants at 2131296382 and 2131296383.
     */
    public static final int switch_button_dismiss_touch_slop;
    public static final int switch_button_height;
    public static final int switch_button_width;
    public static final int switch_knob_expanded_width;
    public static final int switch_knob_padding;
    public static final int switch_min_height = 2131296382;
    public static final int switch_min_width = 2131296383;

    // Assigned at class init so these values are not inlined as compile-time constants
    static
    {
        // Each blank final must be assigned exactly once before this block ends, so dropping an
        // assignment or adding a second one for the same field is a compile error; the block runs
        // once when the class is first initialized, before other classes see these fields.
        empty_category_height = 2131296332;
        minimum_stroke_width = 2131296274;
        pref_text_padding_left = 2131296353;
        pref_text_with_header_icon_padding_left = 2131296355;
        previous_title_max_max_width = 2131296361;
        previous_title_max_width_adjustment = 2131296363;
        switch_button_dismiss_touch_slop = 2131296377;
        switch_button_height = 2131296378;
        switch_button_width = 2131296379;
        switch_knob_expanded_width = 2131296380;
        switch_knob_padding = 2131296381;
    }
}
