/*
 * Holds named int constants and declares no methods or instance state, so other code reads them as
 * AttrIds.name. Each field is public static final with a literal initializer, which makes it a
 * compile-time constant that javac copies into every class that reads it. Changing a value here
 * therefore reaches callers only after they are recompiled. The same property lets these names
 * serve as switch case labels. Fields are listed in name order, not value order, so neighbours in
 * the source say nothing about neighbouring values.
 */
package unnamed;

/**
 * Marked final so no subclass can add to or shadow this set of names; every member is static, so
 * no instance is needed to read any of them.
 */
public final class AttrIds
{
    /**
     * The account fields show that position and value are unrelated: accountType (2130772204) is
     * smaller than accountPreferences (2130772208) though declared after it.
     */
    public static final int accountPreferences = 2130772208;
    public static final int accountType = 2130772204;
    public static final int actionBarMovableLayoutStyle = 2130772147;
    public static final int alpha_width = 2130771975;
    public static final int arrowGreenUpBmp = 2130772016;
    public static final int arrowRedUpBmp = 2130772017;
    public static final int aspect = 2130772006;
    public static final int boundType = 2130772001;
    public static final int btnDefaultBackgroundBmp = 2130772011;
    public static final int btnDefaultBmp = 2130772010;
    public static final int btnTouchedBmp = 2130772012;
    /**
     * buttonBar, buttonBarOff and buttonBarOn hold 2130771986, 2130771987 and 2130771988 in that
     * order, one apart, with buttonMask just below them at 2130771985.
     */
    public static final int buttonBar = 2130771986;
    public static final int buttonBarOff = 2130771987;
    public static final int buttonBarOn = 2130771988;
    public static final int buttonFrame = 2130771980;
    public static final int buttonMask = 2130771985;
    public static final int buttonOffDisable = 2130771984;
    public static final int buttonOnDisable = 2130771983;
    public static final int buttonSlider = 2130771981;
    public static final int buttonSliderPressed = 2130771982;
    public static final int capability = 2130772021;
    public static final int care_streamactive = 2130771977;
    public static final int children_sequence_state = 2130772193;
    public static final int circleDefaultBmp = 2130772013;
    public static final int circleGreenBmp = 2130772014;
    public static final int circleRedBmp = 2130772015;
    public static final int contentAuthority = 2130772018;
    /**
     * customTokens, at 2130772209, is the largest value in this class, and every value fits a
     * signed int well below Integer.MAX_VALUE (2147483647).
     */
    public static final int customTokens = 2130772209;
    public static final int diameterFactor = 2130772008;
    public static final int editTextColor = 2130772155;
    public static final int endColor = 2130771990;
    public static final int entries = 2130772200;
    public static final int entryValues = 2130772201;
    public static final int frameDuration = 2130772144;
    public static final int framesCount = 2130772145;
    public static final int icon = 2130772206;
    /**
     * The five indexer fields form an unbroken run from indexerTable (2130771991) through
     * indexerBackground (2130771995). The run's order is table, text size, text color, highlight
     * color, background, not the alphabetical order used here.
     */
    public static final int indexerBackground = 2130771995;
    public static final int indexerTable = 2130771991;
    public static final int indexerTextColor = 2130771993;
    public static final int indexerTextHighlightColor = 2130771994;
    public static final int indexerTextSize = 2130771992;
    /**
     * The four inside fields run from insideLeft (2130772002) to insideHeight (2130772005) in the
     * order left, top, width, height. That differs from the listing here, which puts insideHeight
     * first.
     */
    public static final int insideHeight = 2130772005;
    public static final int insideLeft = 2130772002;
    public static final int insideTop = 2130772003;
    public static final int insideWidth = 2130772004;
    public static final int label = 2130772205;
    public static final int maxItemCount = 2130772022;
    public static final int miui_ui_version = 2130772023;
    /**
     * The overlay fields continue straight after the indexer run, 2130771996 to 2130772000.
     * overlayTextSize (2130771999) sits below overlayTextColor (2130772000) numerically, though it
     * is listed after it.
     */
    public static final int overlayBackground = 2130771996;
    public static final int overlayMarginLeft = 2130771997;
    public static final int overlayMarginTop = 2130771998;
    public static final int overlayTextColor = 2130772000;
    public static final int overlayTextSize = 2130771999;
    public static final int paintColor = 2130772007;
    public static final int pathStrokeAlpha = 2130772009;
    /**
     * position holds 2130771968, the smallest value in this class. state_checked and rightArrow
     * follow at +1 and +2, although they appear far away in this listing.
     */
    public static final int position = 2130771968;
    public static final int positionImage = 2130772202;
    /**
     * progressBar (2130772198) and progressBarMask (2130772199) start the top run of values. The
     * run continues through entries, entryValues, positionImage, serviceName, accountType, label,
     * icon, smallIcon, accountPreferences and customTokens, ending at 2130772209.
     */
    public static final int progressBar = 2130772198;
    public static final int progressBarMask = 2130772199;
    public static final int pushName = 2130772020;
    public static final int pushType = 2130772019;
    public static final int rightArrow = 2130771970;
    public static final int rightHintAnimationDrawable = 2130771979;
    public static final int searchViewCloseIcon = 2130772150;
    public static final int searchViewGoIcon = 2130772152;
    public static final int searchViewSearchIcon = 2130772151;
    public static final int searchViewTextField = 2130772148;
    public static final int searchViewTextFieldRight = 2130772149;
    public static final int searchViewVoiceIcon = 2130772153;
    public static final int seekBarForMultipositionBarStyle = 2130772130;
    public static final int serviceName = 2130772203;
    public static final int slidingButtonStyleDefault = 2130772129;
    public static final int sliding_dot_bar = 2130771972;
    public static final int sliding_panel = 2130771974;
    public static final int sliding_shadow_dot_bar = 2130771973;
    public static final int smallIcon = 2130772207;
    public static final int startColor = 2130771989;
    public static final int state_checked = 2130771969;
    /**
     * state_single, state_first, state_middle and state_last hold 2130772189 to 2130772192 in that
     * order. The listing (first, last, middle, single) scrambles that sequence, so compare these
     * ids by name and not by any assumed ordering.
     */
    public static final int state_first = 2130772190;
    public static final int state_last = 2130772192;
    public static final int state_middle = 2130772191;
    public static final int state_single = 2130772189;
    public static final int symmetry = 2130771971;
    public static final int targetDrawablesLight = 2130771978;
    public static final int update_enable = 2130771976;
    /**
     * The v5_ fields make up most of this class. Their values lie between 2130772024
     * (v5_primary_text_color) and 2130772197 (v5_circle_width), interleaved with unprefixed fields
     * such as frameDuration (2130772144) and actionBarMovableLayoutStyle (2130772147).
     */
    public static final int v5_actionBarItemBackground = 2130772159;
    public static final int v5_actionBarSize = 2130772162;
    public static final int v5_actionBarStyle = 2130772161;
    public static final int v5_actionBarTabBarStyle = 2130772164;
    public static final int v5_actionBarTabStyle = 2130772163;
    public static final int v5_actionBarTabTextStyle = 2130772165;
    public static final int v5_actionDropDownStyle = 2130772168;
    public static final int v5_action_bar_movable = 2130772143;
    public static final int v5_action_bar_tab = 2130772142;
    public static final int v5_action_bar_title_layout = 2130772140;
    public static final int v5_action_menu_view_expaned_background = 2130772183;
    public static final int v5_action_menu_view_more_icon = 2130772181;
    public static final int v5_action_menu_view_secondary_container_layout = 2130772182;
    public static final int v5_action_mode_title_layout = 2130772141;
    public static final int v5_background = 2130772175;
    public static final int v5_backgroundStacked = 2130772176;
    public static final int v5_bottom_bar_bg = 2130772065;
    public static final int v5_bottom_bar_delete_icon = 2130772072;
    public static final int v5_bottom_bar_discard_icon = 2130772075;
    public static final int v5_bottom_bar_edit_icon = 2130772071;
    public static final int v5_bottom_bar_favorite_icon = 2130772069;
    public static final int v5_bottom_bar_icon_bg = 2130772066;
    public static final int v5_bottom_bar_icon_text_color = 2130772037;
    public static final int v5_bottom_bar_icon_text_shadow = 2130772038;
    public static final int v5_bottom_bar_list_text_color = 2130772039;
    public static final int v5_bottom_bar_more_icon = 2130772067;
    public static final int v5_bottom_bar_new_icon = 2130772073;
    public static final int v5_bottom_bar_save_icon = 2130772074;
    public static final int v5_bottom_bar_top_line = 2130772068;
    public static final int v5_bottom_bar_unfavorite_icon = 2130772070;
    public static final int v5_bottom_placeholder = 2130772123;
    /**
     * The v5_btn_bg family runs from v5_btn_bg (2130772094) through v5_btn_bg_positive_warn_single
     * (2130772103) in the order plain, first, last, single, negative, positive. v5_btn_bg_rect
     * (2130772135) stands apart from that run.
     */
    public static final int v5_btn_bg = 2130772094;
    public static final int v5_btn_bg_first = 2130772095;
    public static final int v5_btn_bg_last = 2130772096;
    public static final int v5_btn_bg_negative_warn = 2130772098;
    public static final int v5_btn_bg_negative_warn_single = 2130772099;
    public static final int v5_btn_bg_positive_warn = 2130772100;
    public static final int v5_btn_bg_positive_warn_first = 2130772101;
    public static final int v5_btn_bg_positive_warn_last = 2130772102;
    public static final int v5_btn_bg_positive_warn_single = 2130772103;
    public static final int v5_btn_bg_rect = 2130772135;
    public static final int v5_btn_bg_single = 2130772097;
    public static final int v5_button_text_color = 2130772041;
    public static final int v5_checkable_btn_text_color = 2130772045;
    public static final int v5_checkable_btn_text_color_stable = 2130772046;
    public static final int v5_checkable_list_item_text_color = 2130772047;
    public static final int v5_circle_color = 2130772195;
    public static final int v5_circle_margin = 2130772196;
    public static final int v5_circle_width = 2130772197;
    public static final int v5_content_empty_icon = 2130772154;
    public static final int v5_displayOptions = 2130772170;
    public static final int v5_dropDownListViewStyle = 2130772167;
    public static final int v5_edit_mode_bottom_bar_bg = 2130772083;
    public static final int v5_edit_mode_bottom_bar_delete_icon = 2130772085;
    public static final int v5_edit_mode_bottom_bar_favorite_icon = 2130772084;
    public static final int v5_edit_mode_bottom_bar_icon_bg = 2130772090;
    public static final int v5_edit_mode_bottom_bar_icon_text_color = 2130772091;
    public static final int v5_edit_mode_bottom_bar_list_bg = 2130772088;
    public static final int v5_edit_mode_bottom_bar_list_item_bg = 2130772089;
    public static final int v5_edit_mode_bottom_bar_more_icon = 2130772086;
    public static final int v5_edit_mode_bottom_bar_more_icon_bg = 2130772087;
    public static final int v5_edit_mode_btn_default_text_color = 2130772050;
    public static final int v5_edit_mode_btn_text_color = 2130772049;
    public static final int v5_edit_mode_text_color = 2130772048;
    public static final int v5_edit_mode_top_bar_bg = 2130772079;
    public static final int v5_edit_mode_top_bar_button = 2130772081;
    public static final int v5_edit_mode_top_bar_button_main = 2130772082;
    public static final int v5_edit_mode_top_bar_no_shadow_bg = 2130772080;
    public static final int v5_edit_text_bg = 2130772062;
    public static final int v5_edit_text_search_bg = 2130772063;
    public static final int v5_edit_text_search_clear_btn = 2130772064;
    public static final int v5_expanded_menu_layout = 2130772128;
    public static final int v5_expander_group_bg = 2130772138;
    public static final int v5_expander_group_indicator = 2130772139;
    public static final int v5_foreground = 2130772194;
    public static final int v5_group_item_bg = 2130772120;
    public static final int v5_height = 2130772178;
    public static final int v5_homeAsUpIndicator = 2130772160;
    public static final int v5_homeLayout = 2130772177;
    public static final int v5_icon = 2130772173;
    public static final int v5_indeterminateProgressStyle = 2130772179;
    public static final int v5_initial_motion = 2130772186;
    public static final int v5_itemPadding = 2130772180;
    public static final int v5_listPopupWindowStyle = 2130772166;
    public static final int v5_list_popup_window_bg = 2130772122;
    public static final int v5_list_secondary_text_color = 2130772043;
    public static final int v5_list_secondary_text_shadow = 2130772044;
    public static final int v5_list_text_color = 2130772042;
    public static final int v5_list_view_item_bg = 2130772092;
    public static final int v5_list_view_section_item_bg = 2130772093;
    public static final int v5_logo = 2130772174;
    public static final int v5_menu_list_view_bg = 2130772076;
    public static final int v5_menu_list_view_item_bg = 2130772077;
    public static final int v5_menu_preference_list_color = 2130772040;
    public static final int v5_menu_primary_mask_bg = 2130772078;
    public static final int v5_navigationMode = 2130772169;
    public static final int v5_no_rounded_corners = 2130772146;
    public static final int v5_numberPercent = 2130772188;
    public static final int v5_numbers = 2130772187;
    public static final int v5_over_fling_distance = 2130772132;
    public static final int v5_over_scroll_distance = 2130772131;
    public static final int v5_over_scroll_edge = 2130772133;
    public static final int v5_over_scroll_glow = 2130772134;
    public static final int v5_over_scroll_range = 2130772184;
    public static final int v5_popup_menu_item_layout = 2130772127;
    /**
     * The text color run starts here: primary 2130772024, secondary 25, tertiary 26, disable 27,
     * pressed 28, hint 29 and hilighted 30, in the last two digits. The alphabetical listing below
     * places these fields in a different order.
     */
    public static final int v5_primary_text_color = 2130772024;
    /**
     * The progress bar fields interleave background and animation per size. Small bg is 2130772104
     * and small ani is 05, then plain bg 06 and ani 07, then large bg 08 and ani 09, with
     * v5_progress_bar at 2130772110.
     */
    public static final int v5_progress_bar = 2130772110;
    public static final int v5_progress_bar_ani = 2130772107;
    public static final int v5_progress_bar_ani_large = 2130772109;
    public static final int v5_progress_bar_ani_small = 2130772105;
    public static final int v5_progress_bar_bg = 2130772106;
    public static final int v5_progress_bar_bg_large = 2130772108;
    public static final int v5_progress_bar_bg_small = 2130772104;
    public static final int v5_reloading_bar_bg = 2130772136;
    public static final int v5_reloading_bar_text_color = 2130772137;
    public static final int v5_scroll_range = 2130772185;
    public static final int v5_secondary_tab_bg = 2130772118;
    public static final int v5_secondary_tab_indicator_bg = 2130772116;
    public static final int v5_secondary_tab_indicator_style = 2130772117;
    public static final int v5_secondary_tab_indicator_text_color = 2130772035;
    public static final int v5_secondary_tab_indicator_text_shadow = 2130772036;
    public static final int v5_secondary_tab_style = 2130772119;
    public static final int v5_secondary_text_color = 2130772025;
    public static final int v5_spinner_bg = 2130772121;
    public static final int v5_tab_bg = 2130772113;
    public static final int v5_tab_indicator_arrow = 2130772115;
    public static final int v5_tab_indicator_arrow_style = 2130772114;
    public static final int v5_tab_indicator_bg = 2130772059;
    public static final int v5_tab_indicator_bg_no_title = 2130772060;
    public static final int v5_tab_indicator_placeholder = 2130772126;
    public static final int v5_tab_indicator_shadow = 2130772061;
    public static final int v5_tab_indicator_style = 2130772111;
    public static final int v5_tab_style = 2130772112;
    public static final int v5_tab_text_color = 2130772032;
    public static final int v5_tertiary_text_color = 2130772026;
    public static final int v5_text_color_disable = 2130772027;
    public static final int v5_text_color_hilighted = 2130772030;
    public static final int v5_text_color_hint = 2130772029;
    public static final int v5_text_color_pressed = 2130772028;
    public static final int v5_title = 2130772171;
    public static final int v5_titleTextStyle = 2130772172;
    /**
     * The title bar fields run from v5_title_bar_bg (2130772051) through
     * v5_title_bar_bg_search_mode (2130772058). The three backgrounds come first, then the four
     * back-button variants, then the search-mode background.
     */
    public static final int v5_title_bar_back_button = 2130772054;
    public static final int v5_title_bar_back_button_large = 2130772055;
    public static final int v5_title_bar_back_button_medium = 2130772056;
    public static final int v5_title_bar_back_button_search_mode = 2130772057;
    public static final int v5_title_bar_bg = 2130772051;
    public static final int v5_title_bar_bg_search_mode = 2130772058;
    public static final int v5_title_bar_large_bg = 2130772052;
    public static final int v5_title_bar_medium_bg = 2130772053;
    public static final int v5_title_text_color = 2130772031;
    public static final int v5_title_text_color_no_activated = 2130772033;
    public static final int v5_title_text_shadow = 2130772034;
    public static final int v5_top_placeholder = 2130772124;
    public static final int v5_top_placeholder_enabled = 2130772125;
    public static final int v5_windowActionBar = 2130772156;
    public static final int v5_windowContentOverlay = 2130772158;
    public static final int v5_windowNoTitle = 2130772157;
}
