/*
 * Activates an unactivated Xiaomi account by logging in with its stored credentials, and polls
 * until this succeeds or gives up. A query-activation intent takes the first account of type
 * com.xiaomi.unactivated and works out a login id from its registration type. It then decrypts the
 * stored password and logs in; on success it swaps the account for a com.xiaomi one and broadcasts
 * the activation. On a retriable failure with a network present, it stores the next roll sequence
 * in the account's user data. It also sets an alarm that sends the same action back here after the
 * matching pollDelays entry. Connectivity-change intents bring the query back five seconds after
 * the network returns.
 */
package com.xiaomi.xmsf.account;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import braneto.accounts.AccountManager;
import braneto.net.CryptoUtils;
import miui.util.StringPair;

import unnamed.AccountClient;
import unnamed.AccountHelper;
import unnamed.AccountLoginException;
import unnamed.AuthException;
import unnamed.IdNotFoundException;
import unnamed.InitException;
import unnamed.LoginResult;
import unnamed.StateException;
import unnamed.TelephonyIdProvider;

public class MiCloudTaskService
extends IntentService {
    /**
     * Indexed by the roll_seq user-data value from 0 to 6. Once the next index would be 7, no
     * further alarm is set.
     */
    private static final int[] pollDelays = PollIntervals.pollDelays;

    public MiCloudTaskService() {
        super("MiCloudTaskService");
    }

    /**
     * Returns null when either user-data value is missing or when decryption throws one of the
     * three caught exceptions. The caller treats null or empty as unrecoverable.
     */
    private String getPassword(AccountManager accountManager, Account account) {
        String encryptedPassword = accountManager.getUserData(account, "reg_pwd");
        String dataKey = accountManager.getUserData(account, "reg_data_key");
        String password = null;
        if (!TextUtils.isEmpty(encryptedPassword) && !TextUtils.isEmpty(dataKey)) {
            try {
                password = CryptoUtils.decrypt(dataKey, encryptedPassword);
            }
            catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            catch (BadPaddingException e) {
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return password;
    }

    /**
     * Request code 0 with the same action means a new schedule replaces the previous pending
     * alarm.
     */
    private void scheduleActivationQuery(int delayMillis) {
        Intent intent = new Intent(this, MiCloudTaskService.class);
        intent.setAction("com.xiaomi.xmsf.pub.action.XIAOMI_QUERY_ACTIVATION");
        intent.setPackage(this.getPackageName());
        // An RTC alarm follows wall-clock time and does not wake the device, so a query that falls
        // due during sleep runs at the next wake.
        PendingIntent pendingIntent = PendingIntent.getService(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager)this.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pendingIntent);
    }

    /**
     * Restricted to this package, so only this app's receivers get the new account in
     * extra_account.
     */
    private void broadcastAccountActivated(Account account) {
        Intent intent = new Intent("com.xiaomi.xmsf.pub.action.XIAOMI_ACCOUNT_ACTIVATED");
        intent.setPackage(this.getPackageName());
        intent.putExtra("extra_account", account);
        this.sendBroadcast(intent);
    }

    /**
     * Removes the unactivated account first, then adds one of type com.xiaomi named by the server
     * user id rather than the login name, and then announces it.
     */
    private void addAccount(Account account, String userName, String userId, String authToken) {
        Log.d("MiCloudTaskService", String.format("adding account, name: %s, userId: %s", userName, userId));
        this.removeAccount(AccountManager.get(this), account);
        Account newAccount = new Account(userId, "com.xiaomi");
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("user_name", userName);
        AccountHelper.addAccount(this, newAccount, authToken, bundle);
        this.broadcastAccountActivated(newAccount);
    }

    private void removeAccount(AccountManager accountManager, Account account) {
        try {
            // getResult blocks this worker thread until the removal completes or fails.
            accountManager.removeAccount(account, (AccountManagerCallback) null, (Handler) null).getResult();
        }
        catch (OperationCanceledException e) {
            // removal failures are ignored
        }
        catch (IOException e) {
            // removal failures are ignored
        }
        catch (AuthenticatorException e) {
            // removal failures are ignored
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * IntentService delivers intents here one at a time on a worker thread, so a scheduled query
     * and a connectivity-triggered one never run together.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // activated starts true and is cleared on each failure path. nextRollSeq starts at 0, so a
        // reset or an unusable stored sequence restarts at the first delay.
        boolean activated = true;
        LoginResult loginResult = null;
        int nextRollSeq = 0;
        String action = intent.getAction();
        Log.d("MiCloudTaskService", "MiCloudTaskService receives an action:" + action + ", tid:" + Thread.currentThread().getId());
        if ("com.xiaomi.xmsf.pub.action.XIAOMI_QUERY_ACTIVATION".equals(action)) {
            AccountManager accountManager = AccountManager.get(this);
            Account[] accounts = accountManager.getAccountsByType("com.xiaomi.unactivated");
            if (accounts.length == 0) {
                Log.w("MiCloudTaskService", "no Xiaomi account found");
            } else {
                // Only the first unactivated account is handled per query.
                Account account = accounts[0];
                String regType = accountManager.getUserData(account, "reg_type");
                // Read before any work, so the retry step below advances from the value stored by
                // the previous attempt.
                String rollSeq = accountManager.getUserData(account, "roll_seq");
                boolean retry;
                String loginId;
                // Each branch sets retry and loginId. retry is false here only when the
                // registration email is missing; the phone branch and unknown types stay
                // retriable.
                if ("reg_email".equals(regType)) {
                    String email = accountManager.getUserData(account, "reg_email");
                    if (TextUtils.isEmpty(email)) {
                        Log.w("MiCloudTaskService", "reg email is missing");
                        retry = false;
                        loginId = null;
                    } else {
                        try {
                            // Looks up the user id on the server. On StateException or
                            // IOException, loginId stays null but retry stays true, so the next
                            // poll tries again.
                            loginId = AccountClient.queryUserIdByEmail(email);
                            retry = true;
                        }
                        catch (StateException e) {
                            Log.e("MiCloudTaskService", "invalid response query user id for email", e);
                            retry = true;
                            loginId = null;
                        }
                        catch (IOException e) {
                            Log.e("MiCloudTaskService", "io error when query user id for email", e);
                            retry = true;
                            loginId = null;
                        }
                    }
                } else if ("reg_sms".equals(regType)) {
                    // A saved phone number is used directly. Otherwise the number is looked up
                    // from the device and SIM ids, and a found number is saved so later polls skip
                    // the lookup.
                    loginId = accountManager.getUserData(account, "reg_phone");
                    if (TextUtils.isEmpty(loginId)) {
                        Log.d("MiCloudTaskService", "phone number not saved");
                        String deviceId;
                        try {
                            deviceId = TelephonyIdProvider.getDeviceId(this);
                        }
                        catch (IdNotFoundException e) {
                            Log.e("MiCloudTaskService", "error when get dev id", e);
                            deviceId = null;
                        }
                        String simId;
                        try {
                            simId = TelephonyIdProvider.getSimIdString(this);
                        }
                        catch (IdNotFoundException e) {
                            Log.e("MiCloudTaskService", "error when get sim id", e);
                            simId = null;
                        }
                        // Both ids must be non-empty; if either lookup failed, no server query is
                        // made and loginId keeps the value read above.
                        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(simId)) {
                            try {
                                loginId = AccountClient.queryPhoneNumber(deviceId, simId);
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                            catch (StateException e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(loginId)) {
                                accountManager.setUserData(account, "reg_phone", loginId);
                            }
                        }
                    }
                    retry = true;
                } else {
                    Log.w("MiCloudTaskService", "unknown reg type:" + regType);
                    retry = true;
                    loginId = null;
                }
                // Without a login id no login is attempted, and the account counts as not
                // activated.
                if (!TextUtils.isEmpty(loginId)) {
                    String password = this.getPassword(accountManager, account);
                    // A missing or undecryptable password cannot recover, so the unactivated
                    // account is dropped and no retry is scheduled.
                    if (TextUtils.isEmpty(password)) {
                        Log.e("MiCloudTaskService", "failed to retrieve user info, unactivated account removed");
                        this.removeAccount(accountManager, account);
                        retry = false;
                    } else {
                        try {
                            // IO, response, access and auth errors leave loginResult null but
                            // still retriable. Only AccountLoginException removes the account and
                            // ends retries.
                            loginResult = AccountClient.login(loginId, password, null);
                        }
                        catch (IOException e) {
                            Log.e("MiCloudTaskService", "IOException when auto-login");
                        }
                        catch (StateException e) {
                            Log.e("MiCloudTaskService", "invalid response when auto-login");
                        }
                        catch (AccountLoginException e) {
                            Log.w("MiCloudTaskService", "invalid pwd");
                            this.removeAccount(accountManager, account);
                            retry = false;
                        }
                        catch (InitException e) {
                            Log.w("MiCloudTaskService", "access denied when auto-login");
                        }
                        catch (AuthException e) {
                            Log.w("MiCloudTaskService", "auth failed when auto-login");
                        }
                    }
                    if (loginResult != null) {
                        StringPair token = StringPair.of(loginResult.getServiceToken(), loginResult.getSecurity());
                        // The auth token stored with the new account is the service token and the
                        // security value joined by StringPair.
                        this.addAccount(account, loginId, loginResult.getUserId(), token.join());
                    } else {
                        activated = false;
                    }
                } else {
                    activated = false;
                }
                // A retry needs both a retriable failure and an active network; without a network
                // nothing is scheduled here, and the connectivity branch below resumes polling
                // later.
                if (activated) {
                    Log.d("MiCloudTaskService", "account activated");
                } else if (retry && ((ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
                    // continue the poll schedule from the stored sequence unless asked to restart it
                    if (!intent.getBooleanExtra("extra_reset_count", false) && !TextUtils.isEmpty(rollSeq)
                            && TextUtils.isDigitsOnly(rollSeq)) {
                        // Example: a stored roll_seq of "2" gives index 3 and a 60000 ms delay.
                        // With extra_reset_count set, or with roll_seq empty or non-numeric, index
                        // 0 gives 5000 ms.
                        nextRollSeq = Integer.parseInt(rollSeq) + 1;
                    }
                    // A stored "6" gives index 7, which equals pollDelays.length, so no alarm is
                    // set from this path.
                    if (nextRollSeq < pollDelays.length) {
                        // Stored before the alarm is set, so the query it triggers continues from
                        // this index.
                        accountManager.setUserData(account, "roll_seq", String.valueOf(nextRollSeq));
                        this.scheduleActivationQuery(pollDelays[nextRollSeq]);
                        Log.d("MiCloudTaskService", "next poll scheduled in " + pollDelays[nextRollSeq] + " milliseconds");
                    } else {
                        Log.i("MiCloudTaskService", "try time exceeds, polling stopped");
                    }
                }
            }
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // Only a change that leaves a network up schedules a query.
            boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
            Log.d("MiCloudTaskService", "noConnectivity:" + noConnectivity + ", failover:" + intent.getBooleanExtra("isFailover", false));
            if (!noConnectivity) {
                // Replaces any pending alarm. The query keeps the stored roll sequence because
                // this intent carries no reset extra.
                this.scheduleActivationQuery(5000);
            }
        }
    }
}
