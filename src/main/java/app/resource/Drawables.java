package app.resource;

/**
 * Identifiers of drawable resources that the helper library loads from code. Values lie in the
 * 0x7f02 band of the drawable type.
 */
public final class Drawables
{
    public static final int list_preference_check = 0x7f020000;
    public static final int switch_knob = 0x7f020001;
}
