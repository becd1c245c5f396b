/*
 * Int constants for named text entries, one public static final field each, with no methods.
 */
package unnamed;

public final class StringIds {

    /**
     * Each value is a compile-time constant, so javac copies it into every class that reads it;
     * after changing a value, recompile those readers or they keep the old number.
     */
    public static final int access_denied = 2131558521;
    /**
     * All values are plain int, so a method taking an int accepts any of these fields, and passing
     * the wrong one still compiles.
     */
    public static final int account = 2131558460;
    public static final int account_dspt = 2131558531;
    public static final int account_hint_text = 2131558461;
    public static final int account_name = 2131558512;
    public static final int activating = 2131558522;
    public static final int alert_title_remove_account = 2131558515;
    public static final int app_name = 2131558459;
    public static final int bad_authentication = 2131558467;
    public static final int btn_reg = 2131558498;
    public static final int button_cancel = 2131558538;
    public static final int checking_account = 2131558537;
    public static final int completed = 2131558496;
    public static final int confirm = 2131558514;
    public static final int data_keep_in_phone = 2131558517;
    public static final int data_wipe_from_phone = 2131558518;
    public static final int delete = 2131558400;
    /**
     * Fields are sorted by name as strings, not by value, which puts deprecated_10 through
     * deprecated_48 ahead of deprecated_5.
     */
    public static final int deprecated_10 = 2131558409;
    public static final int deprecated_11 = 2131558410;
    public static final int deprecated_12 = 2131558411;
    public static final int deprecated_13 = 2131558412;
    public static final int deprecated_14 = 2131558413;
    public static final int deprecated_15 = 2131558414;
    public static final int deprecated_16 = 2131558415;
    public static final int deprecated_17 = 2131558416;
    public static final int deprecated_18 = 2131558417;
    public static final int deprecated_19 = 2131558418;
    public static final int deprecated_20 = 2131558419;
    public static final int deprecated_21 = 2131558420;
    public static final int deprecated_22 = 2131558421;
    public static final int deprecated_23 = 2131558422;
    public static final int deprecated_24 = 2131558423;
    public static final int deprecated_25 = 2131558424;
    public static final int deprecated_26 = 2131558425;
    public static final int deprecated_27 = 2131558426;
    public static final int deprecated_28 = 2131558427;
    public static final int deprecated_29 = 2131558428;
    public static final int deprecated_30 = 2131558429;
    public static final int deprecated_31 = 2131558430;
    public static final int deprecated_32 = 2131558431;
    public static final int deprecated_33 = 2131558432;
    public static final int deprecated_34 = 2131558433;
    public static final int deprecated_35 = 2131558434;
    public static final int deprecated_36 = 2131558435;
    public static final int deprecated_37 = 2131558436;
    public static final int deprecated_38 = 2131558437;
    public static final int deprecated_39 = 2131558438;
    public static final int deprecated_40 = 2131558439;
    public static final int deprecated_41 = 2131558440;
    public static final int deprecated_42 = 2131558441;
    public static final int deprecated_43 = 2131558442;
    public static final int deprecated_44 = 2131558443;
    public static final int deprecated_45 = 2131558444;
    public static final int deprecated_46 = 2131558445;
    public static final int deprecated_47 = 2131558446;
    public static final int deprecated_48 = 2131558447;
    /**
     * deprecated_5 to deprecated_9 come after deprecated_48 because '5' sorts after '4'; with the
     * block above, the suffixes run unbroken from 5 to 48.
     */
    public static final int deprecated_5 = 2131558404;
    public static final int deprecated_6 = 2131558405;
    public static final int deprecated_7 = 2131558406;
    public static final int deprecated_8 = 2131558407;
    public static final int deprecated_9 = 2131558408;
    /**
     * The error_ entries sit together only because they share the prefix in name order.
     */
    public static final int email_already_be_used = 2131558500;
    public static final int error_dup_phone = 2131558507;
    public static final int error_network = 2131558506;
    public static final int error_no_sms_service = 2131558501;
    public static final int error_server = 2131558508;
    public static final int error_sim_not_ready = 2131558509;
    public static final int error_unknown = 2131558510;
    public static final int experimental_validate = 2131558401;
    public static final int experimental_validate_fail = 2131558402;
    public static final int failed_to_send_activate_email = 2131558520;
    public static final int find_password_on_web_msg = 2131558534;
    public static final int forget_password = 2131558465;
    public static final int i_know = 2131558523;
    public static final int input_password_hint = 2131558513;
    public static final int login = 2131558462;
    public static final int login_failed = 2131558505;
    public static final int login_notice = 2131558519;
    public static final int micloud_account = 2131558484;
    public static final int micloud_account_label = 2131558499;
    public static final int micloud_account_name = 2131558469;
    public static final int micloud_account_not_actived = 2131558486;
    public static final int micloud_active_email_sent_1 = 2131558493;
    public static final int micloud_active_email_sent_2 = 2131558494;
    public static final int micloud_active_email_visit = 2131558487;
    public static final int micloud_active_sms_status_wait = 2131558457;
    public static final int micloud_activing_account = 2131558485;
    public static final int micloud_click_email = 2131558495;
    public static final int micloud_click_email_to_valid = 2131558488;
    public static final int micloud_confirm_logout_account = 2131558492;
    public static final int micloud_delete_account = 2131558490;
    public static final int micloud_email = 2131558475;
    public static final int micloud_error_email = 2131558483;
    public static final int micloud_error_empty_pwd = 2131558473;
    public static final int micloud_error_empty_username = 2131558472;
    public static final int micloud_error_illegal_pwd = 2131558474;
    public static final int micloud_input_password_prompt = 2131558478;
    public static final int micloud_logout_account = 2131558491;
    public static final int micloud_password_confirm_hint = 2131558479;
    public static final int micloud_password_error_inconsistent = 2131558481;
    public static final int micloud_password_req_notice = 2131558480;
    public static final int micloud_reg_new = 2131558471;
    public static final int micloud_resend_active_email = 2131558489;
    public static final int micloud_use_existing = 2131558470;
    public static final int micloud_val_sms_alert = 2131558482;
    public static final int micloud_welcome_skip_login = 2131558468;
    public static final int miui_copyright_title = 2131558448;
    public static final int miui_mibi_license_title = 2131558451;
    public static final int miui_privacy_policy_title = 2131558450;
    public static final int miui_user_agreement_title = 2131558449;
    public static final int miui_user_manual_title = 2131558452;
    public static final int mili_center = 2131558539;
    public static final int next = 2131558463;
    public static final int notification_title = 2131558454;
    public static final int open_wifi_settings = 2131558403;
    public static final int password = 2131558466;
    public static final int perm_payment_dspt = 2131558456;
    public static final int perm_payment_lab = 2131558455;
    public static final int prev = 2131558464;
    public static final int quick_login_title = 2131558511;
    public static final int reg_by_email_failure = 2131558502;
    public static final int reg_failed = 2131558504;
    public static final int reg_type_email = 2131558477;
    public static final int reg_type_phone = 2131558476;
    public static final int relogin = 2131558535;
    public static final int remove_account_notice = 2131558516;
    public static final int remove_confirm = 2131558533;
    public static final int remove_unactivated_account_notice = 2131558532;
    public static final int safetylegal_activity_unreachable = 2131558453;
    public static final int skip_login = 2131558536;
    public static final int skip_setup_account_msg = 2131558530;
    public static final int skip_setup_account_title = 2131558529;
    public static final int title_reg = 2131558497;
    public static final int unactivated_user = 2131558503;
    public static final int user_agreement_p1 = 2131558524;
    public static final int user_agreement_p2 = 2131558525;
    public static final int user_agreement_p3 = 2131558526;
    public static final int user_agreement_p4 = 2131558527;
    public static final int user_agreement_p5 = 2131558528;
    /**
     * Being static final, none of these values can change at run time.
     */
    public static final int xmpp_server_addr = 2131558458;
}
