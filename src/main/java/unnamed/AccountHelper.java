package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.xiaomi.xmsf.account.MiCloudTaskService;

import braneto.accounts.AccountManager;
import braneto.accounts.ab;

public class AccountHelper {
    private static final Object lock = new Object();

    public static void startActivationQuery(Context c) {
        Intent intent = new Intent(c, MiCloudTaskService.class);
        // The explicit package keeps the intent inside this app.
        intent.setAction("com.xiaomi.xmsf.pub.action.XIAOMI_QUERY_ACTIVATION");
        intent.setPackage(c.getPackageName());
        intent.putExtra("extra_reset_count", true);
        c.startService(intent);
    }

    public static void addAccount(Context context, Account account, String password,
                                  Bundle userData) {
        // The lock makes the existence check and the add one step, so two concurrent callers
        // cannot both add an account.
        synchronized (lock) {
            Account existsAccount = ab.a(context);
            // When an account already exists, the new one is dropped and only a warning is logged;
            // nothing tells the caller.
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
        int len = pw.length();
        if (len < 8 || len > 16)
            return false;
        int i;
        for (i = 0; i < len; i++) {
            char c = pw.charAt(i);
            // Only ASCII letters count; accented or other non-ASCII letters do not satisfy the
            // letter rule.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
                break;
        }
        // Reaching len means no letter was found.
        if (i == len)
            return false;
        for (i = 0; i < len; i++) {
            char c = pw.charAt(i);
            // Only ASCII digits count, so "abcdefgh" fails and "abcdefg1" passes.
            if (c >= '0' && c <= '9')
                return true;
        }
        return false;
    }

    public static Account getUnactivatedAccount(Context context) {
        AccountManager am = AccountManager.a(context);
        Account[] accts = am.a("com.xiaomi.unactivated");
        // When several unactivated accounts exist, the first in the returned array is used.
        if (accts.length > 0) {
            return accts[0];
        } else {
            return null;
        }
    }
}
