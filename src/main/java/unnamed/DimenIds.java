/*
 * Holds forty-three named int compile-time constants and no behaviour; like the other constant
 * holders here, their values are copied into readers at compile time, so a changed value reaches
 * callers only after recompiling them. The values are exactly 2131492864 through 2131492906, each
 * used once. The listing follows names rather than values, for example
 * alphabet_indexer_overlay_text_size (2131492864) sits below alphabet_indexer_overlay_offset
 * (2131492865).
 */
package unnamed;

public final class DimenIds
{
    public static final int alphabet_indexer_overlay_offset = 2131492865;
    public static final int alphabet_indexer_overlay_text_size = 2131492864;
    public static final int alphabet_indexer_text_size = 2131492866;
    /**
     * deprecated_1 holds 2131492906, the highest value in this class.
     */
    public static final int deprecated_1 = 2131492906;
    public static final int miui_common_unlock_screen_info_text_padding = 2131492905;
    public static final int miui_common_unlock_screen_info_text_top_margin = 2131492904;
    public static final int miui_common_unlock_screen_top_margin = 2131492903;
    public static final int miui_numeric_keyboard_row_height = 2131492896;
    public static final int miui_password_input_area_bg_bottom_offset = 2131492897;
    public static final int v5_action_bar_height = 2131492895;
    public static final int v5_action_bar_height_large = 2131492902;
    public static final int v5_horizontal_progress_bar_height = 2131492898;
    public static final int v5_horizontal_progress_bar_small_height = 2131492899;
    /**
     * The three list row heights are consecutive: single 2131492880, double 2131492881, treble
     * 2131492882. The listing puts double first.
     */
    public static final int v5_list_view_double_line_height = 2131492881;
    public static final int v5_list_view_padding_horizontal = 2131492893;
    public static final int v5_list_view_separator_padding_left = 2131492894;
    public static final int v5_list_view_single_line_height = 2131492880;
    public static final int v5_list_view_treble_line_height = 2131492882;
    public static final int v5_multipositionbar_seekbar_height = 2131492901;
    public static final int v5_over_fling_distance_dimen = 2131492892;
    public static final int v5_over_scroll_distance_dimen = 2131492891;
    public static final int v5_preference_category_item_padding_side = 2131492884;
    public static final int v5_preference_icon_minWidth = 2131492885;
    public static final int v5_preference_icon_padding_side = 2131492890;
    public static final int v5_preference_item_padding_bottom = 2131492888;
    public static final int v5_preference_item_padding_inner = 2131492886;
    public static final int v5_preference_item_padding_side = 2131492883;
    public static final int v5_preference_item_padding_top = 2131492887;
    public static final int v5_preference_widget_width = 2131492889;
    public static final int v5_seekbar_height = 2131492900;
    public static final int v5_text_font_size_button = 2131492877;
    /**
     * The font size fields occupy 2131492867 through 2131492879. Large, medium, small and title
     * come first at 867 to 870, and list_secondary comes last at 879.
     */
    public static final int v5_text_font_size_large = 2131492867;
    public static final int v5_text_font_size_list_primary = 2131492874;
    public static final int v5_text_font_size_list_secondary = 2131492879;
    public static final int v5_text_font_size_medium = 2131492868;
    public static final int v5_text_font_size_preference_category = 2131492878;
    public static final int v5_text_font_size_primary = 2131492875;
    public static final int v5_text_font_size_small = 2131492869;
    public static final int v5_text_font_size_tab = 2131492873;
    public static final int v5_text_font_size_textedit = 2131492876;
    public static final int v5_text_font_size_title = 2131492870;
    public static final int v5_text_font_size_title_bar_medium = 2131492871;
    public static final int v5_text_font_size_title_bar_secondary_medium = 2131492872;
}
