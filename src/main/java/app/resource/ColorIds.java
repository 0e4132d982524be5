package app.resource;

/**
 * The Class ColorIds.
 */
public final class ColorIds {

	/** The abc_input_method_navigation_guard. */
	public static final int abc_input_method_navigation_guard = 0x7f0d0000;

	/** The abc_search_url_text_normal. */
	public static final int abc_search_url_text_normal = 0x7f0d0001;

	/** The abc_search_url_text_pressed. */
	public static final int abc_search_url_text_pressed = 0x7f0d0002;

	/** The abc_search_url_text_selected. */
	public static final int abc_search_url_text_selected = 0x7f0d0003;

	/** The accent_material_dark. */
	public static final int accent_material_dark = 0x7f0d0004;

	/** The accent_material_light. */
	public static final int accent_material_light = 0x7f0d0005;

	/** The background_floating_material_dark. */
	public static final int background_floating_material_dark = 0x7f0d0007;

	/** The background_floating_material_light. */
	public static final int background_floating_material_light = 0x7f0d0008;

	/** The background_material_dark. */
	public static final int background_material_dark = 0x7f0d0009;

	/** The background_material_light. */
	public static final int background_material_light = 0x7f0d000a;

	/** The bright_foreground_disabled_material_dark. */
	public static final int bright_foreground_disabled_material_dark = 0x7f0d000b;

	/** The bright_foreground_disabled_material_light. */
	public static final int bright_foreground_disabled_material_light = 0x7f0d000c;

	/** The bright_foreground_inverse_material_dark. */
	public static final int bright_foreground_inverse_material_dark = 0x7f0d000d;

	/** The bright_foreground_inverse_material_light. */
	public static final int bright_foreground_inverse_material_light = 0x7f0d000e;

	/** The bright_foreground_material_dark. */
	public static final int bright_foreground_material_dark = 0x7f0d000f;

	/** The bright_foreground_material_light. */
	public static final int bright_foreground_material_light = 0x7f0d0010;

	/** The button_material_dark. */
	public static final int button_material_dark = 0x7f0d0011;

	/** The button_material_light. */
	public static final int button_material_light = 0x7f0d0012;

	/** The dim_foreground_disabled_material_dark. */
	public static final int dim_foreground_disabled_material_dark = 0x7f0d0028;

	/** The dim_foreground_disabled_material_light. */
	public static final int dim_foreground_disabled_material_light = 0x7f0d0029;

	/** The dim_foreground_material_dark. */
	public static final int dim_foreground_material_dark = 0x7f0d002a;

	/** The dim_foreground_material_light. */
	public static final int dim_foreground_material_light = 0x7f0d002b;

	/** The foreground_material_dark. */
	public static final int foreground_material_dark = 0x7f0d002e;

	/** The foreground_material_light. */
	public static final int foreground_material_light = 0x7f0d002f;

	/** The highlighted_text_material_dark. */
	public static final int highlighted_text_material_dark = 0x7f0d0030;

	/** The highlighted_text_material_light. */
	public static final int highlighted_text_material_light = 0x7f0d0031;

	/** The hint_foreground_material_dark. */
	public static final int hint_foreground_material_dark = 0x7f0d0032;

	/** The hint_foreground_material_light. */
	public static final int hint_foreground_material_light = 0x7f0d0033;

	/** The primary_dark_material_dark. */
	public static final int primary_dark_material_dark = 0x7f0d0053;

	/** The primary_dark_material_light. */
	public static final int primary_dark_material_light = 0x7f0d0054;

	/** The primary_material_dark. */
	public static final int primary_material_dark = 0x7f0d0055;

	/** The primary_material_light. */
	public static final int primary_material_light = 0x7f0d0056;

	/** The primary_text_default_material_dark. */
	public static final int primary_text_default_material_dark = 0x7f0d0057;

	/** The primary_text_default_material_light. */
	public static final int primary_text_default_material_light = 0x7f0d0058;

	/** The primary_text_disabled_material_dark. */
	public static final int primary_text_disabled_material_dark = 0x7f0d0059;

	/** The primary_text_disabled_material_light. */
	public static final int primary_text_disabled_material_light = 0x7f0d005a;

	/** The ripple_material_dark. */
	public static final int ripple_material_dark = 0x7f0d005c;

	/** The ripple_material_light. */
	public static final int ripple_material_light = 0x7f0d005d;

	/** The secondary_text_default_material_dark. */
	public static final int secondary_text_default_material_dark = 0x7f0d0064;

	/** The secondary_text_default_material_light. */
	public static final int secondary_text_default_material_light = 0x7f0d0065;

	/** The secondary_text_disabled_material_dark. */
	public static final int secondary_text_disabled_material_dark = 0x7f0d0066;

	/** The secondary_text_disabled_material_light. */
	public static final int secondary_text_disabled_material_light = 0x7f0d0067;

	/** The switch_thumb_disabled_material_dark. */
	public static final int switch_thumb_disabled_material_dark = 0x7f0d0068;

	/** The switch_thumb_disabled_material_light. */
	public static final int switch_thumb_disabled_material_light = 0x7f0d0069;

	/** The switch_thumb_normal_material_dark. */
	public static final int switch_thumb_normal_material_dark = 0x7f0d006a;

	/** The switch_thumb_normal_material_light. */
	public static final int switch_thumb_normal_material_light = 0x7f0d006b;

	/** The abc_background_cache_hint_selector_material_dark. */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d006c;

	/** The abc_background_cache_hint_selector_material_light. */
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0d006d;

	/** The abc_color_highlight_material. */
	public static final int abc_color_highlight_material = 0x7f0d006e;

	/** The abc_primary_text_disable_only_material_dark. */
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0d006f;

	/** The abc_primary_text_disable_only_material_light. */
	public static final int abc_primary_text_disable_only_material_light = 0x7f0d0070;

	/** The abc_primary_text_material_dark. */
	public static final int abc_primary_text_material_dark = 0x7f0d0071;

	/** The abc_primary_text_material_light. */
	public static final int abc_primary_text_material_light = 0x7f0d0072;

	/** The abc_search_url_text. */
	public static final int abc_search_url_text = 0x7f0d0073;

	/** The abc_secondary_text_material_dark. */
	public static final int abc_secondary_text_material_dark = 0x7f0d0074;

	/** The abc_secondary_text_material_light. */
	public static final int abc_secondary_text_material_light = 0x7f0d0075;

	/** The dialog_item_container_overlay. */
	public static final int dialog_item_container_overlay = 0x7f0d0024;

	/** The dialog_item_pressed. */
	public static final int dialog_item_pressed = 0x7f0d0025;

	/** The dialog_item_text. */
	public static final int dialog_item_text = 0x7f0d0026;

	/** The dialog_item_text_delete. */
	public static final int dialog_item_text_delete = 0x7f0d0027;

	/** The edittext_hint. */
	public static final int edittext_hint = 0x7f0d002c;

	/** The flat_edittext_text. */
	public static final int flat_edittext_text = 0x7f0d002d;

	/** The list_text_color. */
	public static final int list_text_color = 0x7f0d007a;

	/** The material_blue_grey_800. */
	public static final int material_blue_grey_800 = 0x7f0d0034;

	/** The material_blue_grey_900. */
	public static final int material_blue_grey_900 = 0x7f0d0035;

	/** The material_blue_grey_950. */
	public static final int material_blue_grey_950 = 0x7f0d0036;

	/** The material_deep_teal_200. */
	public static final int material_deep_teal_200 = 0x7f0d0037;

	/** The material_deep_teal_500. */
	public static final int material_deep_teal_500 = 0x7f0d0038;

	/** The material_grey_100. */
	public static final int material_grey_100 = 0x7f0d0039;

	/** The material_grey_300. */
	public static final int material_grey_300 = 0x7f0d003a;

	/** The material_grey_50. */
	public static final int material_grey_50 = 0x7f0d003b;

	/** The material_grey_600. */
	public static final int material_grey_600 = 0x7f0d003c;

	/** The material_grey_800. */
	public static final int material_grey_800 = 0x7f0d003d;

	/** The material_grey_850. */
	public static final int material_grey_850 = 0x7f0d003e;

	/** The material_grey_900. */
	public static final int material_grey_900 = 0x7f0d003f;

	/** The materialcolorpicker__black. */
	public static final int materialcolorpicker__black = 0x7f0d0040;

	/** The materialcolorpicker__blue. */
	public static final int materialcolorpicker__blue = 0x7f0d0041;

	/** The materialcolorpicker__dialogcolor. */
	public static final int materialcolorpicker__dialogcolor = 0x7f0d0042;

	/** The materialcolorpicker__dribble. */
	public static final int materialcolorpicker__dribble = 0x7f0d0043;

	/** The materialcolorpicker__dribbledark. */
	public static final int materialcolorpicker__dribbledark = 0x7f0d0044;

	/** The materialcolorpicker__green. */
	public static final int materialcolorpicker__green = 0x7f0d0045;

	/** The materialcolorpicker__grey. */
	public static final int materialcolorpicker__grey = 0x7f0d0046;

	/** The materialcolorpicker__holo_blue_light. */
	public static final int materialcolorpicker__holo_blue_light = 0x7f0d0047;

	/** The materialcolorpicker__holo_green_light. */
	public static final int materialcolorpicker__holo_green_light = 0x7f0d0048;

	/** The materialcolorpicker__holo_red_light. */
	public static final int materialcolorpicker__holo_red_light = 0x7f0d0049;

	/** The materialcolorpicker__lightgrey. */
	public static final int materialcolorpicker__lightgrey = 0x7f0d004a;

	/** The materialcolorpicker__red. */
	public static final int materialcolorpicker__red = 0x7f0d004b;

	/** The materialcolorpicker__white. */
	public static final int materialcolorpicker__white = 0x7f0d004c;

	/** The pref_clickable_text_disabled. */
	public static final int pref_clickable_text_disabled = 0x7f0d004e;

	/** The pref_clickable_text_enabled. */
	public static final int pref_clickable_text_enabled = 0x7f0d004f;

	/** The pref_description_text. */
	public static final int pref_description_text = 0x7f0d0050;

	/** The pref_divider. */
	public static final int pref_divider;

	/** The preference_clickable_text. */
	public static final int preference_clickable_text = 0x7f0d007b;

	/** The preference_footer_text_color. */
	public static final int preference_footer_text_color = 0x7f0d0052;

	/** The preference_item_badge_text. */
	public static final int preference_item_badge_text = 0x7f0d007c;

	/** The rounded_tab_text_color. */
	public static final int rounded_tab_text_color = 0x7f0d007d;

	/** The switch_thumb_material_dark. */
	public static final int switch_thumb_material_dark = 0x7f0d007f;

	/** The switch_thumb_material_light. */
	public static final int switch_thumb_material_light = 0x7f0d0080;

	/** The text_skyblue. */
	public static final int text_skyblue = 0x7f0d0081;

	/** The title_button_text_color. */
	public static final int title_button_text_color = 0x7f0d0082;

	static {
		// pref_divider is declared final with no initializer, so this is its only allowed
		// assignment. Leaving it out, or assigning it twice, does not compile. Because the value
		// is set here rather than at the declaration, pref_divider is not a compile-time constant.
		// Other classes read it at run time instead of inlining the number, and the first read
		// initializes ColorIds. It cannot serve as a switch case label or annotation value, unlike
		// the other fields in this class. Moving the value to the declaration would make it
		// inlinable, so callers compiled earlier would keep whatever number they had until
		// rebuilt. The value 0x7f0d0051 falls between pref_description_text (0x7f0d0050) and
		// preference_footer_text_color (0x7f0d0052) in numeric order.
		pref_divider = 0x7f0d0051;
	}

}
