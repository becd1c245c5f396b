/*
 * Maps symbolic names to fixed int values, every one a positive number whose top sixteen bits are
 * 0x7f02, so callers can refer to an entry by name instead of by its number. The class holds only
 * public static final fields and no methods, so there is no shared mutable state and no call order
 * to respect. Most fields are compile-time constants that javac copies into each class that reads
 * them. A few are blank finals filled in by the static block, and callers read those at run time
 * once the class has been initialized.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java still supplies a
 * public no-argument one, so instances can be created even though every member is static and an
 * instance carries nothing.
 */
public final class DrawableResources {
    /**
     * Fields are listed in name order, not value order: btn_transparent_bkg is 0x7f02002f, the
     * next name deprecated_1 jumps to 0x7f0201fe, and divider_bg after deprecated_48 drops back to
     * 0x7f02003f, so finding the name for a given number means scanning every field rather than
     * relying on position.
     */
    public static final int btn_transparent_bkg = 0x7f02002f;
    /**
     * The deprecated_ values form one run that climbs by one per field: deprecated_1 is
     * 0x7f0201fe, deprecated_11 is 0x7f0201ff, and from deprecated_12 on each value is 0x7f020200
     * plus (n - 12), so deprecated_48 is 0x7f020200 + 36 = 0x7f020224; the numeric suffix is
     * therefore not itself the offset.
     */
    public static final int deprecated_1 = 0x7f0201fe;
    public static final int deprecated_11 = 0x7f0201ff;
    public static final int deprecated_12 = 0x7f020200;
    public static final int deprecated_13 = 0x7f020201;
    public static final int deprecated_14 = 0x7f020202;
    public static final int deprecated_15 = 0x7f020203;
    public static final int deprecated_16 = 0x7f020204;
    public static final int deprecated_17 = 0x7f020205;
    public static final int deprecated_18 = 0x7f020206;
    public static final int deprecated_19 = 0x7f020207;
    public static final int deprecated_20 = 0x7f020208;
    public static final int deprecated_21 = 0x7f020209;
    public static final int deprecated_22 = 0x7f02020a;
    public static final int deprecated_23 = 0x7f02020b;
    public static final int deprecated_24 = 0x7f02020c;
    public static final int deprecated_25 = 0x7f02020d;
    public static final int deprecated_26 = 0x7f02020e;
    public static final int deprecated_27 = 0x7f02020f;
    public static final int deprecated_28 = 0x7f020210;
    public static final int deprecated_29 = 0x7f020211;
    public static final int deprecated_30 = 0x7f020212;
    public static final int deprecated_31 = 0x7f020213;
    public static final int deprecated_32 = 0x7f020214;
    public static final int deprecated_33 = 0x7f020215;
    public static final int deprecated_34 = 0x7f020216;
    public static final int deprecated_35 = 0x7f020217;
    public static final int deprecated_36 = 0x7f020218;
    public static final int deprecated_37 = 0x7f020219;
    public static final int deprecated_38 = 0x7f02021a;
    public static final int deprecated_39 = 0x7f02021b;
    public static final int deprecated_40 = 0x7f02021c;
    public static final int deprecated_41 = 0x7f02021d;
    public static final int deprecated_42 = 0x7f02021e;
    public static final int deprecated_43 = 0x7f02021f;
    public static final int deprecated_44 = 0x7f020220;
    public static final int deprecated_45 = 0x7f020221;
    public static final int deprecated_46 = 0x7f020222;
    public static final int deprecated_47 = 0x7f020223;
    public static final int deprecated_48 = 0x7f020224;
    /**
     * Every initializer in this class is a literal, so each field initialized on its own line is a
     * constant variable; a caller compiled against it keeps the literal in its own bytecode,
     * meaning a changed value here is not seen by that caller until it is recompiled.
     */
    public static final int divider_bg = 0x7f02003f;
    /**
     * Declared without an initializer, so it is a blank final that must be assigned exactly once,
     * which the static block does; because it is not a constant expression, javac does not inline
     * it, every read goes to this class and triggers its initialization, and it cannot serve as a
     * case label in a switch.
     */
    public static final int group_first_item_normal_bg;
    public static final int group_first_item_warn_bg;
    public static final int group_last_item_normal_bg;
    public static final int group_last_item_warn_bg;
    /**
     * ic_notice and icon sit three apart, at 0x7f020070 and 0x7f020073, so neighbouring names need
     * not hold neighbouring values.
     */
    public static final int ic_notice = 0x7f020070;
    /**
     * icon also names a field in IdResources with a different value, 0x7f070068, so the class
     * qualifier decides which number a reference gets.
     */
    public static final int icon = 0x7f020073;
    public static final int mi_rabbit = 0x7f02008b;
    public static final int single_edit_normal_bg = 0x7f0200c0;
    public static final int v5_arrow_down = 0x7f020140;
    public static final int v5_arrow_right = 0x7f020141;
    public static final int v5_arrow_right_n = 0x7f020142;
    public static final int v5_arrow_right_p = 0x7f020143;
    public static final int v5_arrow_up = 0x7f020144;
    public static final int v5_bottom_bar_bg_light = 0x7f020145;
    public static final int v5_bottom_bar_placeholder = 0x7f020146;
    public static final int v5_bottom_bar_top_line_light = 0x7f020147;
    public static final int v5_btn_bg_first_normal_light = 0x7f020148;
    public static final int v5_btn_bg_first_pressed_light = 0x7f020149;
    public static final int v5_btn_bg_last_normal_light = 0x7f02014a;
    public static final int v5_btn_bg_last_pressed_light = 0x7f02014b;
    /**
     * v5_btn_bg_light is 0x7f02014c, and the three fields after it continue the same run at
     * 0x7f02014d, 0x7f02014e and 0x7f02014f even though the static block assigns them;
     * v5_btn_bg_negative_warn_light then resumes inline at 0x7f020150, so the style of assignment
     * decides only whether callers inline a value, not the number itself.
     */
    public static final int v5_btn_bg_light = 0x7f02014c;
    public static final int v5_btn_bg_light_first;
    public static final int v5_btn_bg_light_last;
    public static final int v5_btn_bg_light_single;
    public static final int v5_btn_bg_negative_warn_light = 0x7f020150;
    public static final int v5_btn_bg_negative_warn_light_single = 0x7f020151;
    public static final int v5_btn_bg_negative_warn_single_normal_light = 0x7f020152;
    public static final int v5_btn_bg_negative_warn_single_pressed_light = 0x7f020153;
    public static final int v5_btn_bg_positive_warn_first_normal_light = 0x7f020154;
    public static final int v5_btn_bg_positive_warn_first_pressed_light = 0x7f020155;
    public static final int v5_btn_bg_positive_warn_last_normal_light = 0x7f020156;
    public static final int v5_btn_bg_positive_warn_last_pressed_light = 0x7f020157;
    public static final int v5_btn_bg_positive_warn_light = 0x7f020158;
    /**
     * The positive-warn first, last and single variants are inline constants at 0x7f020159 to
     * 0x7f02015b, unlike the plain v5_btn_bg_light_first, _last and _single, which are blank
     * finals; a switch can use these as case labels but not those.
     */
    public static final int v5_btn_bg_positive_warn_light_first = 0x7f020159;
    public static final int v5_btn_bg_positive_warn_light_last = 0x7f02015a;
    public static final int v5_btn_bg_positive_warn_light_single = 0x7f02015b;
    public static final int v5_btn_bg_positive_warn_single_disable_light = 0x7f02015c;
    public static final int v5_btn_bg_positive_warn_single_normal_light = 0x7f02015d;
    public static final int v5_btn_bg_positive_warn_single_pressed_light = 0x7f02015e;
    public static final int v5_btn_bg_single_normal_light = 0x7f02015f;
    public static final int v5_btn_bg_single_pressed_light = 0x7f020160;
    public static final int v5_btn_checkbox_light = 0x7f020161;
    public static final int v5_btn_checkbox_off_disabled_light = 0x7f020162;
    public static final int v5_btn_checkbox_off_normal_light = 0x7f020163;
    public static final int v5_btn_checkbox_on_disabled_light = 0x7f020164;
    public static final int v5_btn_checkbox_on_normal_light = 0x7f020165;
    public static final int v5_btn_next_disabled_light = 0x7f020166;
    public static final int v5_btn_next_light = 0x7f020167;
    public static final int v5_btn_next_normal_light = 0x7f020168;
    public static final int v5_btn_next_pressed_light = 0x7f020169;
    public static final int v5_btn_radio_light = 0x7f02016a;
    public static final int v5_btn_radio_light_first = 0x7f02016b;
    public static final int v5_btn_radio_light_last = 0x7f02016c;
    public static final int v5_btn_radio_light_middle = 0x7f02016d;
    public static final int v5_btn_radio_light_single = 0x7f02016e;
    public static final int v5_btn_radio_off_first_light = 0x7f02016f;
    public static final int v5_btn_radio_off_last_light = 0x7f020170;
    public static final int v5_btn_radio_off_middle_light = 0x7f020171;
    public static final int v5_btn_radio_off_single_light = 0x7f020172;
    public static final int v5_btn_radio_on_first_disabled_light = 0x7f020173;
    public static final int v5_btn_radio_on_first_light = 0x7f020174;
    public static final int v5_btn_radio_on_last_disabled_light = 0x7f020175;
    public static final int v5_btn_radio_on_last_light = 0x7f020176;
    public static final int v5_btn_radio_on_middle_disabled_light = 0x7f020177;
    public static final int v5_btn_radio_on_middle_light = 0x7f020178;
    public static final int v5_btn_radio_on_single_disabled_light = 0x7f020179;
    public static final int v5_btn_radio_on_single_light = 0x7f02017a;
    public static final int v5_checkmark_light = 0x7f02017b;
    public static final int v5_checkmark_off_light = 0x7f02017c;
    public static final int v5_checkmark_on_disabled_light = 0x7f02017d;
    public static final int v5_checkmark_on_light = 0x7f02017e;
    public static final int v5_content_empty_icon_light = 0x7f02017f;
    public static final int v5_dialog_bg_light = 0x7f020180;
    public static final int v5_dialog_list_item_bg_light = 0x7f020181;
    public static final int v5_dialog_list_item_bg_light_first = 0x7f020182;
    public static final int v5_dialog_list_item_bg_light_last = 0x7f020183;
    public static final int v5_dialog_list_item_bg_light_middle = 0x7f020184;
    public static final int v5_dialog_list_item_bg_light_single = 0x7f020185;
    public static final int v5_dialog_list_item_bg_normal_light = 0x7f020186;
    public static final int v5_dialog_list_item_bg_pressed_light = 0x7f020187;
    public static final int v5_dialog_list_item_first_bg_normal_light = 0x7f020188;
    public static final int v5_dialog_list_item_first_bg_pressed_light = 0x7f020189;
    public static final int v5_dialog_list_item_last_bg_normal_light = 0x7f02018a;
    public static final int v5_dialog_list_item_last_bg_pressed_light = 0x7f02018b;
    public static final int v5_dialog_list_item_middle_bg_normal_light = 0x7f02018c;
    public static final int v5_dialog_list_item_middle_bg_pressed_light = 0x7f02018d;
    public static final int v5_edit_text_bg_light = 0x7f020191;
    public static final int v5_fastscroll_thumb_light = 0x7f020192;
    public static final int v5_fastscroll_thumb_normal_light = 0x7f020193;
    public static final int v5_fastscroll_thumb_pressed_light = 0x7f020194;
    public static final int v5_fastscroll_track_light = 0x7f020195;
    public static final int v5_fastscroll_track_normal_light = 0x7f020196;
    public static final int v5_fastscroll_track_pressed_light = 0x7f020197;
    public static final int v5_group_first_item_bg_light = 0x7f020198;
    public static final int v5_group_last_item_bg_light = 0x7f020199;
    public static final int v5_group_middle_item_bg_light = 0x7f02019a;
    public static final int v5_group_single_item_bg_light = 0x7f02019b;
    public static final int v5_list_popup_window_bg_down_light = 0x7f02019c;
    public static final int v5_list_popup_window_bg_light = 0x7f02019d;
    public static final int v5_list_popup_window_bg_up_light = 0x7f02019e;
    /**
     * Values follow name order through this block, so v5_list_view_item_bg_light at 0x7f0201a2
     * sits between the first_item and last_item triples; each position name has normal, pressed
     * and selected values in that order, one apart, running from 0x7f02019f to 0x7f0201ab.
     */
    public static final int v5_list_view_first_item_bg_normal_light = 0x7f02019f;
    public static final int v5_list_view_first_item_bg_pressed_light = 0x7f0201a0;
    public static final int v5_list_view_first_item_bg_selected_light = 0x7f0201a1;
    public static final int v5_list_view_item_bg_light = 0x7f0201a2;
    public static final int v5_list_view_last_item_bg_normal_light = 0x7f0201a3;
    public static final int v5_list_view_last_item_bg_pressed_light = 0x7f0201a4;
    public static final int v5_list_view_last_item_bg_selected_light = 0x7f0201a5;
    public static final int v5_list_view_middle_item_bg_normal_light = 0x7f0201a6;
    public static final int v5_list_view_middle_item_bg_pressed_light = 0x7f0201a7;
    public static final int v5_list_view_middle_item_bg_selected_light = 0x7f0201a8;
    public static final int v5_list_view_single_item_bg_normal_light = 0x7f0201a9;
    public static final int v5_list_view_single_item_bg_pressed_light = 0x7f0201aa;
    public static final int v5_list_view_single_item_bg_selected_light = 0x7f0201ab;
    public static final int v5_menu_full_bg_light = 0x7f0201ac;
    public static final int v5_popup_btn_first_normal_light = 0x7f0201ad;
    public static final int v5_popup_btn_first_pressed_light = 0x7f0201ae;
    public static final int v5_popup_btn_last_normal_light = 0x7f0201af;
    public static final int v5_popup_btn_last_pressed_light = 0x7f0201b0;
    public static final int v5_popup_btn_light = 0x7f0201b1;
    public static final int v5_popup_btn_middle_normal_light = 0x7f0201b2;
    public static final int v5_popup_btn_middle_pressed_light = 0x7f0201b3;
    public static final int v5_popup_btn_single_normal_light = 0x7f0201b4;
    public static final int v5_popup_btn_single_pressed_light = 0x7f0201b5;
    public static final int v5_preference_category_background = 0x7f0201b6;
    public static final int v5_preference_category_background_no_title = 0x7f0201b7;
    public static final int v5_preference_first_item_bg_normal = 0x7f0201b8;
    public static final int v5_preference_first_item_bg_pressed = 0x7f0201b9;
    public static final int v5_preference_item_bg = 0x7f0201ba;
    public static final int v5_preference_item_first_bg = 0x7f0201bb;
    public static final int v5_preference_item_last_bg = 0x7f0201bc;
    public static final int v5_preference_item_middle_bg = 0x7f0201bd;
    public static final int v5_preference_item_single_bg = 0x7f0201be;
    public static final int v5_preference_last_item_bg_normal = 0x7f0201bf;
    public static final int v5_preference_last_item_bg_pressed = 0x7f0201c0;
    public static final int v5_preference_middle_item_bg_normal = 0x7f0201c1;
    public static final int v5_preference_middle_item_bg_pressed = 0x7f0201c2;
    public static final int v5_preference_single_item_bg_normal = 0x7f0201c3;
    public static final int v5_preference_single_item_bg_pressed = 0x7f0201c4;
    public static final int v5_progress_bar = 0x7f0201c5;
    public static final int v5_progress_bar_ani_large_light = 0x7f0201c6;
    public static final int v5_progress_bar_ani_light = 0x7f0201c7;
    public static final int v5_progress_bar_ani_small_light = 0x7f0201c8;
    public static final int v5_progress_bar_bg_large_light = 0x7f0201c9;
    public static final int v5_progress_bar_bg_light = 0x7f0201ca;
    public static final int v5_progress_bar_bg_small_light = 0x7f0201cb;
    public static final int v5_progress_bar_large_light = 0x7f0201cc;
    public static final int v5_progress_bar_light = 0x7f0201cd;
    public static final int v5_progress_bar_small_light = 0x7f0201ce;
    public static final int v5_progress_horizontal = 0x7f0201cf;
    public static final int v5_progress_horizontal_bg = 0x7f0201d0;
    public static final int v5_progress_horizontal_indeterminate = 0x7f0201d1;
    /**
     * v5_progress_indeterminate1 through v5_progress_indeterminate5 hold consecutive values
     * 0x7f0201d2 through 0x7f0201d6, so for n from 1 to 5 the value equals 0x7f0201d1 + n; any
     * arithmetic that steps from the first to the others depends on that run staying unbroken.
     */
    public static final int v5_progress_indeterminate1 = 0x7f0201d2;
    public static final int v5_progress_indeterminate2 = 0x7f0201d3;
    public static final int v5_progress_indeterminate3 = 0x7f0201d4;
    public static final int v5_progress_indeterminate4 = 0x7f0201d5;
    public static final int v5_progress_indeterminate5 = 0x7f0201d6;
    public static final int v5_progress_mask = 0x7f0201d7;
    public static final int v5_scrollbar_handle_horizontal_light = 0x7f0201d8;
    public static final int v5_scrollbar_handle_vertical_light = 0x7f0201d9;
    public static final int v5_sliding_btn_frame = 0x7f0201da;
    public static final int v5_sliding_btn_mask = 0x7f0201db;
    public static final int v5_sliding_btn_off = 0x7f0201dc;
    public static final int v5_sliding_btn_off_disable = 0x7f0201dd;
    public static final int v5_sliding_btn_on = 0x7f0201de;
    public static final int v5_sliding_btn_on_disable = 0x7f0201df;
    public static final int v5_sliding_btn_slider = 0x7f0201e0;
    public static final int v5_sliding_btn_slider_pressed = 0x7f0201e1;
    public static final int v5_spinner_bg_light = 0x7f0201e2;
    public static final int v5_spinner_bg_normal_light = 0x7f0201e3;
    public static final int v5_spinner_bg_pressed_light = 0x7f0201e4;
    public static final int v5_tab_bg_default_normal_light = 0x7f0201e5;
    public static final int v5_tab_bg_default_pressed_light = 0x7f0201e6;
    public static final int v5_tab_bg_default_selected_light = 0x7f0201e7;
    public static final int v5_tab_bg_light_default = 0x7f0201e8;
    public static final int v5_tab_indicator_arrow_light = 0x7f0201e9;
    public static final int v5_tab_indicator_bg_light = 0x7f0201ea;
    public static final int v5_tab_indicator_bg_no_title_light = 0x7f0201eb;
    public static final int v5_tab_indicator_placeholder = 0x7f0201ec;
    public static final int v5_tab_indicator_shadow_light = 0x7f0201ed;
    public static final int v5_title_bar_back_button_light = 0x7f0201ee;
    public static final int v5_title_bar_back_button_normal_light = 0x7f0201ef;
    public static final int v5_title_bar_back_button_pressed_light = 0x7f0201f0;
    /**
     * v5_title_bar_bg_light at 0x7f0201f1 is the highest value among the v5_ fields; the
     * deprecated_ run sits above it, from 0x7f0201fe up to 0x7f020224, the largest value in the
     * class.
     */
    public static final int v5_title_bar_bg_light = 0x7f0201f1;

    static {
        // Runs once when the class is initialized, after the inline constants are already in
        // place, and gives each blank final its only value; javac rejects a second assignment or a
        // blank final left unassigned. The group_ values run 0x7f020054 to 0x7f020057, and the
        // v5_btn_bg_light_ values run 0x7f02014d to 0x7f02014f.
        group_first_item_normal_bg = 0x7f020054;
        group_first_item_warn_bg = 0x7f020055;
        group_last_item_normal_bg = 0x7f020056;
        group_last_item_warn_bg = 0x7f020057;
        v5_btn_bg_light_first = 0x7f02014d;
        v5_btn_bg_light_last = 0x7f02014e;
        v5_btn_bg_light_single = 0x7f02014f;
    }
}
