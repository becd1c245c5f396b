/*
 * Names fourteen int constants whose values fill 0x7f030048 through 0x7f030055 with no gaps,
 * though they are not declared in value order. As static finals set from literals, they are copied
 * into reading classes at compile time.
 */
package unnamed;

public final class LayoutIds {

  public static final int v5_number_progress = 0x7f03004d;

  public static final int v5_preference = 0x7f03004e;

  public static final int v5_preference_information = 0x7f030050;

  public static final int v5_preference_list_content = 0x7f030051;

  public static final int v5_preference_widget_checkbox = 0x7f030052;

  /**
   * LayoutIds.v5_action_bar (0x7f030048) is a different value from ViewIds.v5_action_bar
   * (0x7f070102).
   */
  public static final int v5_action_bar = 0x7f030048;

  public static final int v5_action_bar_title_item = 0x7f03004c;

  public static final int v5_action_bar_home = 0x7f030049;

  public static final int v5_action_bar_tab = 0x7f03004a;

  public static final int v5_action_bar_tab_bar_view = 0x7f03004b;

  public static final int v5_preference_category = 0x7f03004f;

  public static final int v5_simple_spinner_dropdown_item = 0x7f030055;

  public static final int v5_screen_action_bar = 0x7f030053;

  public static final int v5_screen_simple = 0x7f030054;

}
