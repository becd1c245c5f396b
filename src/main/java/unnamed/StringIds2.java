/*
 * Names fifty-eight int constants whose values fill 0x7f0d0000 through 0x7f0d0039, with none
 * skipped and none repeated (0x39 + 1 = 58, one value per field). Declaration order does not
 * follow the values, so a field's position says nothing about its number. As in the other constant
 * classes, each value is inlined into its readers at compile time.
 */
package unnamed;

public final class StringIds2 {

  /**
   * delete is 0x7f0d0000 here, while ViewIds.delete is 0x7f07000e. Static imports of both classes
   * would make the bare name ambiguous wherever it is used.
   */
  public static final int delete = 0x7f0d0000;

  /**
   * For deprecated_n in this class the value is 0x7f0d0000 + (n - 1), for n from 5 to 48. For
   * example, deprecated_20 gives 0x7f0d0000 + 19 = 0x7f0d0013.
   */
  public static final int deprecated_10 = 0x7f0d0009;

  public static final int deprecated_11 = 0x7f0d000a;

  public static final int deprecated_12 = 0x7f0d000b;

  public static final int deprecated_13 = 0x7f0d000c;

  public static final int deprecated_14 = 0x7f0d000d;

  public static final int deprecated_15 = 0x7f0d000e;

  public static final int deprecated_16 = 0x7f0d000f;

  public static final int deprecated_17 = 0x7f0d0010;

  public static final int deprecated_18 = 0x7f0d0011;

  public static final int deprecated_19 = 0x7f0d0012;

  public static final int deprecated_20 = 0x7f0d0013;

  public static final int deprecated_21 = 0x7f0d0014;

  public static final int deprecated_22 = 0x7f0d0015;

  public static final int deprecated_23 = 0x7f0d0016;

  public static final int deprecated_24 = 0x7f0d0017;

  public static final int deprecated_25 = 0x7f0d0018;

  public static final int deprecated_26 = 0x7f0d0019;

  public static final int deprecated_27 = 0x7f0d001a;

  public static final int deprecated_28 = 0x7f0d001b;

  public static final int deprecated_29 = 0x7f0d001c;

  public static final int deprecated_30 = 0x7f0d001d;

  public static final int deprecated_31 = 0x7f0d001e;

  public static final int deprecated_32 = 0x7f0d001f;

  public static final int deprecated_33 = 0x7f0d0020;

  public static final int deprecated_34 = 0x7f0d0021;

  public static final int deprecated_35 = 0x7f0d0022;

  public static final int deprecated_36 = 0x7f0d0023;

  public static final int deprecated_37 = 0x7f0d0024;

  public static final int deprecated_38 = 0x7f0d0025;

  public static final int deprecated_39 = 0x7f0d0026;

  public static final int deprecated_40 = 0x7f0d0027;

  public static final int deprecated_41 = 0x7f0d0028;

  public static final int deprecated_42 = 0x7f0d0029;

  public static final int deprecated_43 = 0x7f0d002a;

  public static final int deprecated_44 = 0x7f0d002b;

  public static final int deprecated_45 = 0x7f0d002c;

  public static final int deprecated_46 = 0x7f0d002d;

  public static final int deprecated_47 = 0x7f0d002e;

  public static final int deprecated_48 = 0x7f0d002f;

  /**
   * deprecated_5 through deprecated_9 are declared after deprecated_48, yet they hold the lower
   * values 0x7f0d0004 to 0x7f0d0008, just below deprecated_10 at 0x7f0d0009.
   */
  public static final int deprecated_5 = 0x7f0d0004;

  public static final int deprecated_6 = 0x7f0d0005;

  public static final int deprecated_7 = 0x7f0d0006;

  public static final int deprecated_8 = 0x7f0d0007;

  public static final int deprecated_9 = 0x7f0d0008;

  public static final int experimental_validate = 0x7f0d0001;

  public static final int experimental_validate_fail = 0x7f0d0002;

  public static final int open_wifi_settings = 0x7f0d0003;

  /**
   * The last ten fields hold 0x7f0d0030 through 0x7f0d0039 in shuffled order; the first of them
   * declared carries the top value, 0x7f0d0039. Together they close the unbroken range.
   */
  public static final int micloud_active_sms_status_wait = 0x7f0d0039;

  public static final int miui_copyright_title = 0x7f0d0030;

  public static final int miui_mibi_license_title = 0x7f0d0033;

  public static final int miui_privacy_policy_title = 0x7f0d0032;

  public static final int miui_user_agreement_title = 0x7f0d0031;

  public static final int miui_user_manual_title = 0x7f0d0034;

  public static final int notification_title = 0x7f0d0036;

  public static final int perm_payment_dspt = 0x7f0d0038;

  public static final int perm_payment_lab = 0x7f0d0037;

  public static final int safetylegal_activity_unreachable = 0x7f0d0035;

}
