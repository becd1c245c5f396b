/*
 * Holds ten named int compile-time constants that callers inline, so edits reach them only after
 * recompiling. The ten values are exactly 2131230720 through 2131230729, each used once, in an
 * order unrelated to the listing.
 */
package unnamed;

public final class BoolIds
{
    public static final int config_enableUsbModeSelection = 2131230721;
    public static final int config_has_antispam = 2131230728;
    /**
     * The six keyguard status bar fields take 2131230722 to 2131230727 in the same alphabetical
     * order they are listed in: battery, carrier, notification, signal, status, time.
     */
    public static final int config_show_status_bar_battery_for_keyguard = 2131230722;
    public static final int config_show_status_bar_carrier_for_keyguard = 2131230723;
    public static final int config_show_status_bar_notification_for_keyguard = 2131230724;
    public static final int config_show_status_bar_signal_for_keyguard = 2131230725;
    public static final int config_show_status_bar_status_for_keyguard = 2131230726;
    public static final int config_show_status_bar_time_for_keyguard = 2131230727;
    public static final int enable_magnifier_when_input = 2131230729;
    public static final int v5_action_bar_embed_tabs = 2131230720;
}
