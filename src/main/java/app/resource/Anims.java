package app.resource;

/**
 * Identifiers of the view animations of the fragment stack's transitions and title bar. Values
 * lie in the 0x7f04 band of the anim type.
 */
public final class Anims
{
    public static final int activity_back_slide_left = 0x7f040000;
    public static final int activity_back_slide_right = 0x7f040001;
    public static final int activity_front_slide_left = 0x7f040002;
    public static final int activity_front_slide_right = 0x7f040003;
    public static final int back_button_clamp_fade_in = 0x7f040004;
    public static final int back_button_clamp_fade_out = 0x7f040005;
    public static final int back_button_text_in_left = 0x7f040006;
    public static final int back_button_text_in_right = 0x7f040007;
    public static final int back_button_text_out_left = 0x7f040008;
    public static final int back_button_text_out_right = 0x7f040009;
    public static final int current_title_in = 0x7f04000a;
    public static final int current_title_out = 0x7f04000b;
    public static final int next_title_in = 0x7f04000c;
    public static final int next_title_out = 0x7f04000d;
    public static final int shading_fade_in = 0x7f04000e;
    public static final int shading_fade_out = 0x7f04000f;
}
