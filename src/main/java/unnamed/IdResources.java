/*
 * Maps symbolic names to fixed int values whose top sixteen bits are all 0x7f07, letting callers
 * name an entry instead of writing its number. It has only public static final fields. Names set
 * inline are compile-time constants copied into callers, while the rest are blank finals assigned
 * once by the static block when the class is initialized and read from this class at run time.
 */
package unnamed;

public final class IdResources {
    /**
     * Blank final set by the static block to 0x7f0700cd; since it is not a constant expression it
     * cannot be a case label, so code branching on several of these blank-final names has to
     * compare with if/else.
     */
    public static final int account;
    public static final int account_dspt = 0x7f0700d2;
    public static final int account_name;
    public static final int account_settings = 0x7f0700cc;
    public static final int account_types;
    public static final int activate_email_panel;
    public static final int activate_sms_panel;
    public static final int bottom_panel = 0x7f0700b9;
    public static final int btn_cancel;
    public static final int btn_delete_account;
    public static final int btn_finish;
    public static final int btn_keep_data;
    public static final int btn_login;
    public static final int btn_logout_account;
    public static final int btn_next;
    public static final int btn_previous;
    public static final int btn_reg;
    public static final int btn_resend_email;
    public static final int btn_wipe_data;
    public static final int button_panel = 0x7f070034;
    public static final int cancel;
    public static final int category = 0x7f0700cb;
    public static final int confirm;
    public static final int date = 0x7f070011;
    public static final int delete = 0x7f07000e;
    /**
     * Names sort as text, so deprecated_10 and deprecated_11 appear before deprecated_2; by value
     * deprecated_1 to deprecated_3 are 0x7f070021 to 0x7f070023, and deprecated_5 through
     * deprecated_11 continue one apart from 0x7f070024 to 0x7f07002a, so the suffix does not give
     * the offset.
     */
    public static final int deprecated_1 = 0x7f070021;
    public static final int deprecated_10 = 0x7f070029;
    public static final int deprecated_11 = 0x7f07002a;
    public static final int deprecated_2 = 0x7f070022;
    public static final int deprecated_3 = 0x7f070023;
    public static final int deprecated_5 = 0x7f070024;
    public static final int deprecated_6 = 0x7f070025;
    public static final int deprecated_7 = 0x7f070026;
    public static final int deprecated_8 = 0x7f070027;
    public static final int deprecated_9 = 0x7f070028;
    public static final int disableHome = 0x7f07000d;
    public static final int divider = 0x7f0700d3;
    public static final int duration = 0x7f070012;
    public static final int email;
    public static final int et_account_name;
    public static final int et_account_password;
    public static final int ev_password;
    public static final int ev_password_confirm;
    public static final int experimental_validate = 0x7f07001e;
    public static final int experimental_validate_fail = 0x7f07001f;
    /**
     * first, middle, last and single hold 0x7f070000, 0x7f070001, 0x7f070002 and 0x7f070003, so
     * their value order differs from the name order in which they are listed, where last comes
     * before middle.
     */
    public static final int first = 0x7f070000;
    public static final int homeAsUp = 0x7f07000b;
    public static final int hour = 0x7f070015;
    /**
     * Shares its name with DrawableResources.icon, which is 0x7f020073, but has a different value,
     * so the class qualifier or import decides which number a reference gets.
     */
    public static final int icon = 0x7f070068;
    public static final int inner_content = 0x7f0700c3;
    public static final int inside = 0x7f070005;
    public static final int last = 0x7f070002;
    public static final int middle = 0x7f070001;
    public static final int milicenter_settings;
    public static final int minute = 0x7f070016;
    public static final int next = 0x7f070014;
    public static final int normal = 0x7f070007;
    public static final int open_wifi_settings = 0x7f070020;
    public static final int outside = 0x7f070004;
    public static final int panel = 0x7f07000f;
    public static final int password;
    public static final int privacy_policy;
    public static final int reg_type_email;
    public static final int reg_type_phone;
    public static final int right_arrow = 0x7f07001c;
    public static final int showHome = 0x7f07000a;
    public static final int showTitle = 0x7f07000c;
    public static final int single = 0x7f070003;
    public static final int status = 0x7f070010;
    public static final int tabMode = 0x7f070008;
    public static final int text = 0x7f070013;
    public static final int tv_email;
    public static final int tv_forget_pwd;
    public static final int tv_register;
    public static final int tv_skip_login;
    public static final int tv_status;
    public static final int useLogo = 0x7f070009;
    /**
     * v5_action_bar and v5_number_progress also exist in LayoutResources as 0x7f030048 and
     * 0x7f03004d; the ones here are 0x7f070102 and 0x7f07001a, so the same name yields different
     * numbers depending on the class.
     */
    public static final int v5_action_bar = 0x7f070102;
    public static final int v5_action_bar_container = 0x7f070101;
    public static final int v5_action_bar_title = 0x7f07002d;
    public static final int v5_action_bar_view = 0x7f070100;
    public static final int v5_content = 0x7f070103;
    public static final int v5_home = 0x7f07002b;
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

    static {
        // Assignments follow the field order, not value order; for example btn_cancel gets
        // 0x7f0700dc while btn_delete_account gets 0x7f070036.
        account = 0x7f0700cd;
        account_name = 0x7f0700c4;
        account_types = 0x7f0700c8;
        activate_email_panel = 0x7f070031;
        activate_sms_panel = 0x7f070033;
        btn_cancel = 0x7f0700dc;
        btn_delete_account = 0x7f070036;
        btn_finish = 0x7f0700b8;
        btn_keep_data = 0x7f0700da;
        btn_login = 0x7f0700bf;
        btn_logout_account = 0x7f0700cf;
        btn_next = 0x7f0700d1;
        btn_previous = 0x7f0700d0;
        btn_reg = 0x7f0700d5;
        btn_resend_email = 0x7f070035;
        btn_wipe_data = 0x7f0700db;
        cancel = 0x7f0700c6;
        confirm = 0x7f0700c7;
        email = 0x7f0700b7;
        et_account_name = 0x7f0700bc;
        et_account_password = 0x7f0700bd;
        ev_password = 0x7f0700ba;
        ev_password_confirm = 0x7f0700bb;
        milicenter_settings = 0x7f0700ce;
        password = 0x7f0700c5;
        privacy_policy = 0x7f0700c2;
        reg_type_email = 0x7f0700ca;
        reg_type_phone = 0x7f0700c9;
        tv_email = 0x7f070032;
        tv_forget_pwd = 0x7f0700c1;
        tv_register = 0x7f0700c0;
        tv_skip_login = 0x7f0700d4;
        tv_status = 0x7f0700be;
    }
}
