/*
 * Static helpers for account setup: one starts an activation query in a service of this app, one
 * adds an account only when XiaomiAccountManager reports none, one checks a password locally, and
 * the rest pass sign-in and registration calls straight to AccountClient. The class holds no
 * instance state. Its only shared state is the static lock that serialises addAccount.
 * getUnactivatedAccount reads through AccountManager.a(context), which addAccount also uses.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.xiaomi.xmsf.account.MiCloudTaskService;

import java.io.IOException;

import braneto.accounts.AccountManager;
import braneto.net.XiaomiAccountManager;

public class AccountHelper {
    /**
     * Makes addAccount's check-then-add one step, so two callers in this process cannot both see
     * no account and both add one.
     */
    private static final Object lock = new Object();

    /**
     * Sends an explicit intent to the service class, limited to this app's package, with
     * extra_reset_count set to true; startService returns at once and the query runs in that
     * service.
     */
    public static void startActivationQuery(Context c) {
        Intent intent = new Intent(c, MiCloudTaskService.class);
        intent.setAction("com.xiaomi.xmsf.pub.action.XIAOMI_QUERY_ACTIVATION");
        intent.setPackage(c.getPackageName());
        intent.putExtra("extra_reset_count", true);
        c.startService(intent);
    }

    public static void addAccount(Context context, Account account, String password,
                                  Bundle userData) {
        // If an account already exists, the new one is dropped with only a warning in the log, and
        // the caller gets no sign of it.
        synchronized (lock) {
            Account existsAccount = XiaomiAccountManager.getInstance(context).getXiaomiAccount();
            if (existsAccount != null) {
                Log.w("SysHelper", "Xiaomi account already exists, ignore adding, current: " +
                        existsAccount);
            } else {
                AccountManager.a(context).a(account, password, userData);
                Log.i("SysHelper", "add Xiaomi account: " + account);
            }
        }
    }

    // 8 to 16 characters, at least one letter and at least one digit
    public static boolean isValidPassword(String pw) {
        if (pw == null)
            return false;
        // Length counts UTF-16 chars, so "abcdefg1" (8) is in range and any 17-char string fails
        // here.
        int len = pw.length();
        if (len < 8 || len > 16)
            return false;
        int i;
        for (i = 0; i < len; i++) {
            char c = pw.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
                break;
        }
        // The first loop breaks at the first ASCII letter, so i reaching len means no letter was
        // found; non-ASCII letters count toward the length but never as letters.
        if (i == len)
            return false;
        // Example: "abcdefgh" passes the letter scan but has no digit and returns false;
        // "abc12345" returns true at '1'.
        for (i = 0; i < len; i++) {
            char c = pw.charAt(i);
            if (c >= '0' && c <= '9')
                return true;
        }
        return false;
    }

    // The sign-in service's calls (AccountClient): a sign-in with a password or a pass token, the
    // registrations by e-mail and by SMS, and the phone checks before an SMS registration.
    public static AccountInfo login(String name, String password, String serviceId)
            throws IOException, StateException, AccountLoginException, InitException, AuthenticationFailureException {
        // Pure delegation; every exception from AccountClient reaches the caller unchanged.
        return AccountClient.signIn(name, password, serviceId);
    }

    public static AccountInfo loginByPassToken(String name, String passToken, String serviceId)
            throws IOException, StateException, AccountLoginException, InitException, AuthenticationFailureException {
        return AccountClient.signInByPassToken(name, passToken, serviceId);
    }

    public static String registerByEmail(String email, String password) throws IOException, StateException {
        return AccountClient.registerByEmail(email, password);
    }

    // The phone number of an earlier SMS registration from this device and SIM, or null.
    public static String checkDevice(String deviceId, String simId) throws IOException, StateException {
        return AccountClient.queryPhoneNumber(deviceId, simId);
    }

    // Whether the phone number has no account yet.
    public static boolean checkPhone(String phone) throws IOException, StateException {
        return AccountClient.checkPhone(phone);
    }

    public static boolean sendRegistrationSms(Context context, PendingIntent sentIntent, String deviceId, String simId, String password) {
        return AccountClient.sendRegistrationSms(context, sentIntent, deviceId, simId, password);
    }

    public static Account getUnactivatedAccount(Context context) {
        // Returns only the first account of the unactivated type, or null when there is none.
        AccountManager am = AccountManager.a(context);
        Account[] accts = am.a("com.xiaomi.unactivated");
        if (accts.length > 0) {
            return accts[0];
        } else {
            return null;
        }
    }
}
