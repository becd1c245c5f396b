/*
 * Names fifty-two int constants with 0x7f07 as their upper half. Forty-eight of them fill
 * 0x7f070000 through 0x7f07002f with none skipped, and four more sit apart at 0x7f070100 to
 * 0x7f070103. No value repeats, and as compile-time constants they are copied into reading classes
 * and may serve as switch case labels.
 */
package unnamed;

public final class ViewIds {

  public static final int date = 0x7f070011;

  public static final int delete = 0x7f07000e;

  public static final int deprecated_1 = 0x7f070021;

  public static final int deprecated_10 = 0x7f070029;

  public static final int deprecated_11 = 0x7f07002a;

  public static final int deprecated_2 = 0x7f070022;

  public static final int deprecated_3 = 0x7f070023;

  /**
   * There is no deprecated_4 here, so the suffix and the value part ways. deprecated_1 to
   * deprecated_3 take 0x7f070021 to 0x7f070023, while for n from 5 to 11 the value is 0x7f07001f +
   * n, so deprecated_7 is 0x7f070026.
   */
  public static final int deprecated_5 = 0x7f070024;

  public static final int deprecated_6 = 0x7f070025;

  public static final int deprecated_7 = 0x7f070026;

  public static final int deprecated_8 = 0x7f070027;

  public static final int deprecated_9 = 0x7f070028;

  public static final int disableHome = 0x7f07000d;

  public static final int duration = 0x7f070012;

  public static final int experimental_validate = 0x7f07001e;

  public static final int experimental_validate_fail = 0x7f07001f;

  public static final int first = 0x7f070000;

  public static final int homeAsUp = 0x7f07000b;

  public static final int hour = 0x7f070015;

  public static final int inside = 0x7f070005;

  public static final int last = 0x7f070002;

  public static final int middle = 0x7f070001;

  public static final int minute = 0x7f070016;

  public static final int next = 0x7f070014;

  public static final int normal = 0x7f070007;

  public static final int open_wifi_settings = 0x7f070020;

  public static final int outside = 0x7f070004;

  public static final int panel = 0x7f07000f;

  public static final int right_arrow = 0x7f07001c;

  public static final int showHome = 0x7f07000a;

  public static final int showTitle = 0x7f07000c;

  public static final int single = 0x7f070003;

  public static final int status = 0x7f070010;

  public static final int tabMode = 0x7f070008;

  public static final int text = 0x7f070013;

  public static final int useLogo = 0x7f070009;

  /**
   * v5_action_bar, v5_action_bar_container, v5_action_bar_view and v5_content hold 0x7f070100 to
   * 0x7f070103. That is well above 0x7f07002f, the top of the dense run, so 0x7f070030 through
   * 0x7f0700ff are held by no field here.
   */
  public static final int v5_action_bar = 0x7f070102;

  public static final int v5_action_bar_container = 0x7f070101;

  public static final int v5_action_bar_title = 0x7f07002d;

  public static final int v5_action_bar_view = 0x7f070100;

  public static final int v5_content = 0x7f070103;

  public static final int v5_home = 0x7f07002b;

  /**
   * v5_number_progress is 0x7f07001a. It comes right after v5_number_progress_1 to _3 at
   * 0x7f070017 to 0x7f070019 and just before v5_number_progress_percent at 0x7f07001b.
   */
  public static final int v5_number_progress = 0x7f07001a;

  public static final int v5_number_progress_1 = 0x7f070017;

  public static final int v5_number_progress_2 = 0x7f070018;

  public static final int v5_number_progress_3 = 0x7f070019;

  public static final int v5_number_progress_percent = 0x7f07001b;

  public static final int v5_progress = 0x7f07002e;

  public static final int v5_tab_indicator_shadow = 0x7f07001d;

  public static final int v5_up = 0x7f07002c;

  public static final int view_pager = 0x7f07002f;

  public static final int wrap_content = 0x7f070006;

}
