/*
 * Maps symbolic names to fixed int values whose top sixteen bits are all 0x7f03. Inline fields are
 * compile-time constants, while the rest are blank finals set once in the static block during
 * class initialization.
 */
package unnamed;

public final class LayoutResources {
    public static final int account_unactivated;
    public static final int micloud_email_sent;
    public static final int micloud_input_email;
    public static final int micloud_input_password;
    public static final int micloud_login;
    public static final int micloud_quick_login;
    public static final int micloud_register_select_type;
    public static final int micloud_settings;
    /**
     * micloud_steps_bar is inline at 0x7f03002b, between its neighbours' static-block values
     * 0x7f03002a and 0x7f03002c, so callers inline it while those neighbours are read at run time.
     */
    public static final int micloud_steps_bar = 0x7f03002b;
    public static final int micloud_welcome;
    public static final int quick_login_title = 0x7f030031;
    public static final int remove_account_alert;
    public static final int v5_action_bar = 0x7f030048;
    public static final int v5_action_bar_home = 0x7f030049;
    public static final int v5_action_bar_tab = 0x7f03004a;
    public static final int v5_action_bar_tab_bar_view = 0x7f03004b;
    public static final int v5_action_bar_title_item = 0x7f03004c;
    public static final int v5_number_progress = 0x7f03004d;
    public static final int v5_preference = 0x7f03004e;
    public static final int v5_preference_category = 0x7f03004f;
    public static final int v5_preference_information = 0x7f030050;
    public static final int v5_preference_list_content = 0x7f030051;
    public static final int v5_preference_widget_checkbox = 0x7f030052;
    public static final int v5_screen_action_bar = 0x7f030053;
    public static final int v5_screen_simple = 0x7f030054;
    public static final int v5_simple_spinner_dropdown_item = 0x7f030055;

    static {
        // Runs once on class initialization; each blank final above gets its single value here,
        // and javac rejects any that is left unassigned.
        account_unactivated = 0x7f030000;
        micloud_email_sent = 0x7f030024;
        micloud_input_email = 0x7f030025;
        micloud_input_password = 0x7f030026;
        micloud_login = 0x7f030027;
        micloud_quick_login = 0x7f030028;
        micloud_register_select_type = 0x7f030029;
        micloud_settings = 0x7f03002a;
        micloud_welcome = 0x7f03002c;
        remove_account_alert = 0x7f030035;
    }
}
