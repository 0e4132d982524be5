/*
 * Maps names to int identifiers, all inlined compile-time constants except title_fade_duration,
 * which the static block sets to 2131427344 so callers read it from this class at run time.
 */
package app.resource;

public final class Integers
{
    public static final int abc_config_activityDefaultDur = 2131427329;
    public static final int abc_config_activityShortDur = 2131427330;
    public static final int abc_max_action_buttons = 2131427328;
    public static final int app_enter_fade_duration = 2131427331;
    public static final int app_exit_fade_start_offset = 2131427332;
    public static final int app_transition_time = 2131427333;
    public static final int cancel_button_image_alpha = 2131427334;
    public static final int fragment_slide_time = 2131427340;
    public static final int fragment_transition_time = 2131427341;
    public static final int status_bar_notification_info_maxnum = 2131427343;

    public static final int title_fade_duration;

    // Assigned at class init so this value is not inlined as a compile-time constant
    static
    {
        title_fade_duration = 2131427344;
    }
}
