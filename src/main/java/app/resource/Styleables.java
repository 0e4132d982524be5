/*
 * Pairs each preference widget's attribute array with the indexes into the TypedArray that
 * obtainStyledAttributes returns for that array. A widget passes the array, then reads each value
 * at the matching index, so an index must equal its attribute's position. Reordering an array
 * without renumbering its indexes would read the wrong attribute. Platform ids start with 0x01 and
 * the app's own start with 0x7f01, so app attributes always sort after the platform ones.
 */
package app.resource;

/**
 * The attribute sets the preference widgets read with obtainStyledAttributes. Each array is
 * sorted by attribute id, as aapt sorts them, and each index names its attribute's place in it.
 */
public final class Styleables
{
    public static final int[] CategoryGroup = { 0x7f0100a2 };
    public static final int CategoryGroup_containsIcon = 0;

    /**
     * The same key and defaultValue ids sit at 0 and 1 here but at 2 and 3 in PreferenceEntryView,
     * so an index is only valid with its own array.
     */
    public static final int[] CategoryRadioGroup = { 0x010101e8, 0x010101ed };
    public static final int CategoryRadioGroup_android_key = 0;
    public static final int CategoryRadioGroup_android_defaultValue = 1;

    public static final int[] GifImageView = { 0x01010119 };
    public static final int GifImageView_android_src = 0;

    public static final int[] PreferenceCheckBox = { 0x01010024 };
    public static final int PreferenceCheckBox_android_value = 0;

    public static final int[] PreferenceEditText = { 0x01010150, 0x010101e1 };
    public static final int PreferenceEditText_android_hint = 0;
    public static final int PreferenceEditText_android_title = 1;

    /**
     * Six ids in ascending order; the app's entryProvider id is the largest, so it takes index 5
     * after the five platform attributes.
     */
    public static final int[] PreferenceEntryView = { 0x010100b2, 0x0101014f, 0x010101e8, 0x010101ed, 0x010101f8, 0x7f0100ba };
    public static final int PreferenceEntryView_android_entries = 0;
    public static final int PreferenceEntryView_android_text = 1;
    public static final int PreferenceEntryView_android_key = 2;
    public static final int PreferenceEntryView_android_defaultValue = 3;
    public static final int PreferenceEntryView_android_entryValues = 4;
    public static final int PreferenceEntryView_entryProvider = 5;

    public static final int[] PreferenceSwitch = { 0x0101014f, 0x010101e8, 0x010101ed };
    public static final int PreferenceSwitch_android_text = 0;
    public static final int PreferenceSwitch_android_key = 1;
    public static final int PreferenceSwitch_android_defaultValue = 2;

    public static final int[] PreferenceValueView = { 0x01010024, 0x0101014f };
    public static final int PreferenceValueView_android_value = 0;
    public static final int PreferenceValueView_android_text = 1;

    public static final int[] PreferenceValueWithLoadingStateView = { 0x0101014f };
    public static final int PreferenceValueWithLoadingStateView_android_text = 0;
}
