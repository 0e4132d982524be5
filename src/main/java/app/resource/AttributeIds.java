package app.resource;

/**
 * The Class AttributeIds.
 */
public final class AttributeIds {

  /** The action bar tab style. */
  public static final int actionBarTabStyle = 0x7f010038;

  /** The action bar tab bar style. */
  public static final int actionBarTabBarStyle = 0x7f010039;

  /** The action bar tab text style. */
  public static final int actionBarTabTextStyle = 0x7f01003a;

  /** The action overflow button style. */
  public static final int actionOverflowButtonStyle = 0x7f01003b;

  /** The action overflow menu style. */
  public static final int actionOverflowMenuStyle = 0x7f01003c;

  /** The action bar popup theme. */
  public static final int actionBarPopupTheme = 0x7f01003d;

  /** The action bar style. */
  public static final int actionBarStyle = 0x7f01003e;

  /** The action bar split style. */
  public static final int actionBarSplitStyle = 0x7f01003f;

  /** The action bar theme. */
  public static final int actionBarTheme = 0x7f010040;

  /** The action bar widget theme. */
  public static final int actionBarWidgetTheme = 0x7f010041;

  /** The action bar size. */
  public static final int actionBarSize = 0x7f010042;

  /** The action bar divider. */
  public static final int actionBarDivider = 0x7f010043;

  /** The action bar item background. */
  public static final int actionBarItemBackground = 0x7f010044;

  /** The action menu text appearance. */
  public static final int actionMenuTextAppearance = 0x7f010045;

  /** The action menu text color. */
  public static final int actionMenuTextColor = 0x7f010046;

  /** The action mode style. */
  public static final int actionModeStyle = 0x7f010047;

  /** The action mode close button style. */
  public static final int actionModeCloseButtonStyle = 0x7f010048;

  /** The action mode background. */
  public static final int actionModeBackground = 0x7f010049;

  /** The action mode split background. */
  public static final int actionModeSplitBackground = 0x7f01004a;

  /** The action mode close drawable. */
  public static final int actionModeCloseDrawable = 0x7f01004b;

  /** The action mode cut drawable. */
  public static final int actionModeCutDrawable = 0x7f01004c;

  /** The action mode copy drawable. */
  public static final int actionModeCopyDrawable = 0x7f01004d;

  /** The action mode paste drawable. */
  public static final int actionModePasteDrawable = 0x7f01004e;

  /** The action mode select all drawable. */
  public static final int actionModeSelectAllDrawable = 0x7f01004f;

  /** The action mode share drawable. */
  public static final int actionModeShareDrawable = 0x7f010050;

  /** The action mode find drawable. */
  public static final int actionModeFindDrawable = 0x7f010051;

  /** The action mode web search drawable. */
  public static final int actionModeWebSearchDrawable = 0x7f010052;

  /** The action mode popup window style. */
  public static final int actionModePopupWindowStyle = 0x7f010053;

  /** The alert dialog style. */
  public static final int alertDialogStyle = 0x7f010087;

  /** The alert dialog button group style. */
  public static final int alertDialogButtonGroupStyle = 0x7f010088;

  /** The alert dialog center buttons. */
  public static final int alertDialogCenterButtons = 0x7f010089;

  /** The text color alert dialog list item. */
  public static final int textColorAlertDialogListItem = 0x7f01008b;

  /** The alert dialog theme. */
  public static final int alertDialogTheme = 0x7f01008a;

  /** The button bar button style. */
  public static final int buttonBarButtonStyle = 0x7f01005f;

  /** The button bar style. */
  public static final int buttonBarStyle = 0x7f01005e;

  /** The selectable item background. */
  public static final int selectableItemBackground = 0x7f010060;

  /** The selectable item background borderless. */
  public static final int selectableItemBackgroundBorderless = 0x7f010061;

  /** The button style. */
  public static final int buttonStyle = 0x7f010090;

  /** The button style small. */
  public static final int buttonStyleSmall = 0x7f010091;

  /** The checkbox style. */
  public static final int checkboxStyle = 0x7f010092;

  /** The checked text view style. */
  public static final int checkedTextViewStyle = 0x7f010093;

  /** The edit text style. */
  public static final int editTextStyle = 0x7f010094;

  /** The radio button style. */
  public static final int radioButtonStyle = 0x7f010095;

  /** The rating bar style. */
  public static final int ratingBarStyle = 0x7f010096;

  /** The rating bar style indicator. */
  public static final int ratingBarStyleIndicator = 0x7f010097;

  /** The rating bar style small. */
  public static final int ratingBarStyleSmall = 0x7f010098;

  /** The seek bar style. */
  public static final int seekBarStyle = 0x7f010099;

  /** The spinner style. */
  public static final int spinnerStyle = 0x7f01009a;

  /** The switch style. */
  public static final int switchStyle = 0x7f01009b;

  /** The listPopupWindowStyle */
  public static final int listPopupWindowStyle = 0x7f010077;

  /** The dropdown list view style. */
  public static final int dropDownListViewStyle = 0x7f010076;

  /** The search view style. */
  public static final int searchViewStyle = 0x7f010070;

  /** The action provider class. */
  public static final int actionProviderClass = 0x7f0100b6;

  /** The action view class. */
  public static final int actionViewClass = 0x7f0100b5;

  /** The allow stacking. */
  public static final int allowStacking = 0x7f0100a1;

  /** The arrow head length. */
  public static final int arrowHeadLength = 0x7f0100a9;

  /** The arrow shaft length. */
  public static final int arrowShaftLength = 0x7f0100aa;

  /** The auto complete text view style. */
  public static final int autoCompleteTextViewStyle = 0x7f01008f;

  /** The background. */
  public static final int background = 0x7f010011;

  /** The background tint. */
  public static final int backgroundTint = 0x7f0100ed;

  /** The background tint mode. */
  public static final int backgroundTintMode = 0x7f0100ee;

  /** The background split. */
  public static final int backgroundSplit = 0x7f010013;

  /** The background stacked. */
  public static final int backgroundStacked = 0x7f010012;

  /** The bar length. */
  public static final int barLength = 0x7f0100ab;

  /** The height. */
  public static final int height = 0x7f010001;

  /** The subtitle text style. */
  public static final int subtitleTextStyle = 0x7f01000d;

  /** The title text style. */
  public static final int titleTextStyle = 0x7f01000c;

  /** The max button height. */
  public static final int maxButtonHeight = 0x7f0100e2;

  /** The content inset start. */
  public static final int contentInsetStart = 0x7f01001b;

  /** The content inset end. */
  public static final int contentInsetEnd = 0x7f01001c;

  /** The content inset left. */
  public static final int contentInsetLeft = 0x7f01001d;

  /** The content inset right. */
  public static final int contentInsetRight = 0x7f01001e;

  /** The item padding. */
  public static final int itemPadding = 0x7f010019;

  /** The default query hint. */
  public static final int defaultQueryHint = 0x7f0100c3;

  /** The elevation. */
  public static final int elevation = 0x7f01001f;

  /** The footer icon. */
  public static final int footerIcon = 0x7f0100bb;

  /** The go icon. */
  public static final int goIcon = 0x7f0100c5;

  /** The home as up indicator. */
  public static final int homeAsUpIndicator = 0x7f01005c;

  /** The homeLayout */
  public static final int homeLayout = 0x7f010015;

  /** The hide on content scroll. */
  public static final int hideOnContentScroll = 0x7f01001a;

  /** The icon. */
  public static final int icon = 0x7f01000e;

  /** The iconifiedByDefault */
  public static final int iconifiedByDefault = 0x7f0100c1;

  /** The indeterminate progress style. */
  public static final int indeterminateProgressStyle = 0x7f010017;

  /** The is light theme. */
  public static final int isLightTheme = 0x7f010002;

  /** The layout. */
  public static final int layout = 0x7f0100c0;

  /** The list item layout. */
  public static final int listItemLayout = 0x7f01002b;

  /** The list preferred item height. */
  public static final int listPreferredItemHeight = 0x7f010071;

  /** The list preferred item height large. */
  public static final int listPreferredItemHeightLarge = 0x7f010073;

  /** The list preferred item height small. */
  public static final int listPreferredItemHeightSmall = 0x7f010072;

  /** The list preferred item padding left. */
  public static final int listPreferredItemPaddingLeft = 0x7f010074;

  /** The list preferred item padding right. */
  public static final int listPreferredItemPaddingRight = 0x7f010075;

  /** The logo. */
  public static final int logo = 0x7f01000f;

  /** The logo description. */
  public static final int logoDescription = 0x7f0100e7;

  /** The navigation content description. */
  public static final int navigationContentDescription = 0x7f0100e6;

  /** The navigation icon. */
  public static final int navigationIcon = 0x7f0100e5;

  /** The navigation mode. */
  public static final int navigationMode = 0x7f010009;

  /** The overlap anchor. */
  public static final int overlapAnchor = 0x7f0100b8;

  /** The padding end. */
  public static final int paddingEnd = 0x7f0100eb;

  /** The padding start. */
  public static final int paddingStart = 0x7f0100ea;

  /** The panel background. */
  public static final int panelBackground = 0x7f01007a;

  /** The panel menu list theme. */
  public static final int panelMenuListTheme = 0x7f01007c;

  /** The panel menu list width. */
  public static final int panelMenuListWidth = 0x7f01007b;

  /** The popup theme. */
  public static final int popupTheme = 0x7f010020;

  /** The popup window style. */
  public static final int popupWindowStyle = 0x7f010069;

  /** The preference badge view style. */
  public static final int preferenceBadgeViewStyle = 0x7f010003;

  /** The preference checkbox style. */
  public static final int preferenceCheckBoxStyle;

  /** The preference edittext style. */
  public static final int preferenceEditTextStyle;

  /** The preference value text style. */
  public static final int preferenceValueViewStyle;

  /** The preference value text style with loading. */
  public static final int preferenceValueWithLoadingStateViewStyle;

  /** The preserve icon spacing. */
  public static final int preserveIconSpacing = 0x7f0100b7;

  /** The progress bar padding. */
  public static final int progressBarPadding = 0x7f010018;

  /** The progress bar style. */
  public static final int progressBarStyle = 0x7f010016;

  /** The query background. */
  public static final int queryBackground = 0x7f0100cb;

  /** The query hint. */
  public static final int queryHint = 0x7f0100c2;

  /** The search hint icon. */
  public static final int searchHintIcon = 0x7f0100c7;

  /** The search icon. */
  public static final int searchIcon = 0x7f0100c6;

  /** The submit background. */
  public static final int submitBackground = 0x7f0100cc;

  /** The subtitle text appearance. */
  public static final int subtitleTextAppearance = 0x7f0100dc;

  /** The suggestion row layout. */
  public static final int suggestionRowLayout = 0x7f0100ca;

  /** The title margins. */
  public static final int titleMargins = 0x7f0100dd;

  /** The title margin bottom. */
  public static final int titleMarginBottom = 0x7f0100e1;

  /** The title text appearance. */
  public static final int titleTextAppearance = 0x7f0100db;

  /** The text all caps. */
  public static final int textAllCaps = 0x7f01002d;

  /** The theme. */
  public static final int theme = 0x7f0100ec;

  /** The thickness. */
  public static final int thickness = 0x7f0100ac;

  /** The title. */
  public static final int title = 0x7f010008;

  /** The titleTextColor */
  public static final int titleTextColor = 0x7f0100e8;

  /** The track. */
  public static final int track = 0x7f0100d4;

  /** The windowActionBar. */
  public static final int windowActionBar = 0x7f01002e;

  /** The windowNoTitle. */
  public static final int windowNoTitle = 0x7f01002f;

  /** The windowActionBarOverlay. */
  public static final int windowActionBarOverlay = 0x7f010030;

  /** The windowActionModeOverlay. */
  public static final int windowActionModeOverlay = 0x7f010031;

  /** The windowFixedWidthMajor. */
  public static final int windowFixedWidthMajor = 0x7f010032;

  /** The windowFixedHeightMinor. */
  public static final int windowFixedHeightMinor = 0x7f010033;

  /** The windowFixedWidthMinor. */
  public static final int windowFixedWidthMinor = 0x7f010034;

  /** The windowFixedHeightMajor. */
  public static final int windowFixedHeightMajor = 0x7f010035;

  /** The windowMinWidthMajor. */
  public static final int windowMinWidthMajor = 0x7f010036;

  /** The windowMinWidthMinor. */
  public static final int windowMinWidthMinor = 0x7f010037;

  /** The showAsAction. */
  public static final int showAsAction = 0x7f0100b3;

  /** The action button style. */
  public static final int actionButtonStyle = 0x7f01005d;

  /** The action drop down style. */
  public static final int actionDropDownStyle = 0x7f010059;

  /** The action layout. */
  public static final int actionLayout = 0x7f0100b4;

  /** The activity chooser view style. */
  public static final int activityChooserViewStyle = 0x7f010065;

  /** The borderless button style. */
  public static final int borderlessButtonStyle = 0x7f010062;

  /** The button bar negative button style. */
  public static final int buttonBarNegativeButtonStyle = 0x7f01008d;

  /** The button bar neutral button style. */
  public static final int buttonBarNeutralButtonStyle = 0x7f01008e;

  /** The button bar positive button style. */
  public static final int buttonBarPositiveButtonStyle = 0x7f01008c;

  /** The button panel side layout. */
  public static final int buttonPanelSideLayout = 0x7f010027;

  /** The button tint. */
  public static final int buttonTint = 0x7f0100a3;

  /** The button tint mode. */
  public static final int buttonTintMode = 0x7f0100a4;

  /** The click remove id. */
  public static final int click_remove_id = 0x7f0100ff;

  /** The close icon. */
  public static final int closeIcon = 0x7f0100c4;

  /** The close item layout. */
  public static final int closeItemLayout = 0x7f010021;

  /** The collapse content description. */
  public static final int collapseContentDescription = 0x7f0100e4;

  /** The collapse icon. */
  public static final int collapseIcon = 0x7f0100e3;

  /** The collapsed height. */
  public static final int collapsed_height = 0x7f0100ef;

  /** The color. */
  public static final int color = 0x7f0100a5;

  /** The color accent. */
  public static final int colorAccent = 0x7f010080;

  /** The color button normal. */
  public static final int colorButtonNormal = 0x7f010084;

  /** The color control activated. */
  public static final int colorControlActivated = 0x7f010082;

  /** The color control highlight. */
  public static final int colorControlHighlight = 0x7f010083;

  /** The color control normal. */
  public static final int colorControlNormal = 0x7f010081;

  /** The color primary. */
  public static final int colorPrimary = 0x7f01007e;

  /** The color primary dark. */
  public static final int colorPrimaryDark = 0x7f01007f;

  /** The color switch thumb normal. */
  public static final int colorSwitchThumbNormal = 0x7f010085;

  /** The commit icon. */
  public static final int commitIcon = 0x7f0100c9;

  /** The contains icon. */
  public static final int containsIcon = 0x7f0100a2;

  /** The control background. */
  public static final int controlBackground = 0x7f010086;

  /** The custom navigation layout. */
  public static final int customNavigationLayout = 0x7f010014;

  /** The dialog preferred padding. */
  public static final int dialogPreferredPadding = 0x7f010057;

  /** The dialog theme. */
  public static final int dialogTheme = 0x7f010056;

  /** The display options. */
  public static final int displayOptions = 0x7f01000a;

  /** The divider. */
  public static final int divider = 0x7f010010;

  /** The divider horizontal. */
  public static final int dividerHorizontal = 0x7f010064;

  /** The divider padding. */
  public static final int dividerPadding = 0x7f0100af;

  /** The divider vertical. */
  public static final int dividerVertical = 0x7f010063;

  /** The drag enabled. */
  public static final int dragEnabled = 0x7f0100f9;

  /** The drag handle id. */
  public static final int drag_handle_id = 0x7f0100fd;

  /** The drag scroll start. */
  public static final int drag_scroll_start = 0x7f0100f0;

  /** The drag start mode. */
  public static final int drag_start_mode = 0x7f0100fc;

  /** The drawable size. */
  public static final int drawableSize = 0x7f0100a7;

  /** The drawer arrow style. */
  public static final int drawerArrowStyle = 0x7f010000;

  /** The drop animation duration. */
  public static final int drop_animation_duration = 0x7f0100f8;

  /** The dropdown list preferred item height. */
  public static final int dropdownListPreferredItemHeight = 0x7f01005a;

  /** The edit text background. */
  public static final int editTextBackground = 0x7f01006b;

  /** The edit text color. */
  public static final int editTextColor = 0x7f01006a;

  /** The entry provider. */
  public static final int entryProvider = 0x7f0100ba;

  /** The expand activity overflow button drawable. */
  public static final int expandActivityOverflowButtonDrawable = 0x7f010023;

  /** The fixed header enabled. */
  public static final int fixedHeaderEnabled = 0x7f010101;

  /** The fling handle id. */
  public static final int fling_handle_id = 0x7f0100fe;

  /** The float alpha. */
  public static final int float_alpha = 0x7f0100f5;

  /** The float background color. */
  public static final int float_background_color = 0x7f0100f2;

  /** The gap between bars. */
  public static final int gapBetweenBars = 0x7f0100a8;

  /** The image button style. */
  public static final int imageButtonStyle = 0x7f01006c;

  /** The initial activity count. */
  public static final int initialActivityCount = 0x7f010022;

  /** The layout manager. */
  public static final int layoutManager = 0x7f0100bc;

  /** The list choice background indicator. */
  public static final int listChoiceBackgroundIndicator = 0x7f01007d;

  /** The list divider alert dialog. */
  public static final int listDividerAlertDialog = 0x7f010058;

  /** The list layout. */
  public static final int listLayout = 0x7f010028;

  /** The max drag scroll speed. */
  public static final int max_drag_scroll_speed = 0x7f0100f1;

  /** The measure with largest child. */
  public static final int measureWithLargestChild = 0x7f0100ad;

  /** The multi choice item layout. */
  public static final int multiChoiceItemLayout = 0x7f010029;

  /** The popup menu style. */
  public static final int popupMenuStyle = 0x7f010068;

  /** The remove animation duration. */
  public static final int remove_animation_duration = 0x7f0100f7;

  /** The remove enabled. */
  public static final int remove_enabled = 0x7f0100fb;

  /** The remove mode. */
  public static final int remove_mode = 0x7f0100f3;

  /** The reverse layout. */
  public static final int reverseLayout = 0x7f0100be;

  /** The show dividers. */
  public static final int showDividers = 0x7f0100ae;

  /** The show text. */
  public static final int showText = 0x7f0100da;

  /** The single choice item layout. */
  public static final int singleChoiceItemLayout = 0x7f01002a;

  /** The slide shuffle speed. */
  public static final int slide_shuffle_speed = 0x7f0100f6;

  /** The sort enabled. */
  public static final int sort_enabled = 0x7f0100fa;

  /** The span count. */
  public static final int spanCount = 0x7f0100bd;

  /** The spin bars. */
  public static final int spinBars = 0x7f0100a6;

  /** The spinner drop down item style. */
  public static final int spinnerDropDownItemStyle = 0x7f01005b;

  /** The split track. */
  public static final int splitTrack = 0x7f0100d9;

  /** The src compat. */
  public static final int srcCompat = 0x7f01002c;

  /** The stack from end. */
  public static final int stackFromEnd = 0x7f0100bf;

  /** The state above anchor. */
  public static final int state_above_anchor = 0x7f0100b9;

  /** The subtitle. */
  public static final int subtitle = 0x7f01000b;

  /** The subtitle text color. */
  public static final int subtitleTextColor = 0x7f0100e9;

  /** The swipe drag edge. */
  public static final int swipe_dragEdge = 0x7f0100d0;

  /** The swipe horizontal swipe offset. */
  public static final int swipe_horizontalSwipeOffset = 0x7f0100d1;

  /** The swipe show mode. */
  public static final int swipe_showMode = 0x7f0100d3;

  /** The swipe vertical swipe offset. */
  public static final int swipe_verticalSwipeOffset = 0x7f0100d2;

  /** The switch min width. */
  public static final int switchMinWidth = 0x7f0100d7;

  /** The switch padding. */
  public static final int switchPadding = 0x7f0100d8;

  /** The switch text appearance. */
  public static final int switchTextAppearance = 0x7f0100d6;

  /** The text appearance large popup menu. */
  public static final int textAppearanceLargePopupMenu = 0x7f010054;

  /** The text appearance list item. */
  public static final int textAppearanceListItem = 0x7f010078;

  /** The text appearance list item small. */
  public static final int textAppearanceListItemSmall = 0x7f010079;

  /** The text appearance search result subtitle. */
  public static final int textAppearanceSearchResultSubtitle = 0x7f01006e;

  /** The text appearance search result title. */
  public static final int textAppearanceSearchResultTitle = 0x7f01006d;

  /** The text appearance small popup menu. */
  public static final int textAppearanceSmallPopupMenu = 0x7f010055;

  /** The text color search url. */
  public static final int textColorSearchUrl = 0x7f01006f;

  /** The thumb text padding. */
  public static final int thumbTextPadding = 0x7f0100d5;

  /** The title margin end. */
  public static final int titleMarginEnd = 0x7f0100df;

  /** The title margin start. */
  public static final int titleMarginStart = 0x7f0100de;

  /** The title margin top. */
  public static final int titleMarginTop = 0x7f0100e0;

  /** The toolbar navigation button style. */
  public static final int toolbarNavigationButtonStyle = 0x7f010067;

  /** The toolbar style. */
  public static final int toolbarStyle = 0x7f010066;

  /** The track drag sort. */
  public static final int track_drag_sort = 0x7f0100f4;

  /** The use default controller. */
  public static final int use_default_controller = 0x7f010100;

  /** The voice icon. */
  public static final int voiceIcon = 0x7f0100c8;

  static {
    // These four fields are declared final with no initializer, so Java requires this block to
    // assign each of them exactly once. Deleting an assignment, or adding a second one, is a
    // compile error. Because their values are not written at the declaration, they are not
    // compile-time constants, unlike the other fields in this class. Other classes therefore read
    // them at run time instead of copying the number into their own bytecode, and reading one
    // causes this class to be initialized. They also cannot be used as switch case labels or
    // annotation values, which the initialized fields can. Moving a value up to the declaration
    // would make it a constant again, and callers would then keep the old number until they are
    // recompiled. This value is one past preferenceBadgeViewStyle (0x7f010003).
    preferenceCheckBoxStyle = 0x7f010004;
    // This is a blank final like the field above, so it has the same rules: one assignment only,
    // and no use in switch labels or annotations. Its value is 0x7f010005, one past
    // preferenceCheckBoxStyle.
    preferenceEditTextStyle = 0x7f010005;
    // This is also assigned exactly once here and read at run time rather than inlined. Its value
    // is 0x7f010006, one past preferenceEditTextStyle.
    preferenceValueViewStyle = 0x7f010006;
    // This is the last blank final of the group. It uses 0x7f010007, which leaves the next value,
    // 0x7f010008, to title, declared with its value at the field. The four values here, 0x7f010004
    // to 0x7f010007, therefore sit between preferenceBadgeViewStyle and title in numeric order.
    preferenceValueWithLoadingStateViewStyle = 0x7f010007;
  }

}
