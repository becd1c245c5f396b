/*
 * Answers account requests for the "com.xiaomi" account type by logging in through AccountHelper
 * and returning result bundles. The token request reads a pass token from the account manager and
 * the password held in AccountSession, then logs in with whichever applies. It joins the returned
 * service token and secret into one string, hands it to the account manager under the auth token
 * type and returns it as "authtoken". When neither credential is present, or login rejects the
 * credential, the caller gets an "intent" entry that opens QuickLoginActivity instead. The
 * add-account request refuses while an unactivated account exists, reuses an existing account, or
 * returns an intent for WelcomeActivity.
 */
package com.xiaomi.xmsf.account;

import android.accounts.Account;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.xmsf.account.ui.QuickLoginActivity;
import com.xiaomi.xmsf.account.ui.WelcomeActivity;

import java.io.IOException;

import braneto.accounts.AccountAuthenticatorResponse;
import braneto.accounts.AccountManager;
import braneto.accounts.a;

import unnamed.AccountHelper;
import unnamed.AccountInfo;
import unnamed.AccountLoginException;
import unnamed.AccountSession;
import unnamed.AuthenticationFailureException;
import unnamed.InitException;
import unnamed.StateException;

public class MiCloudAuthenticator extends a {

    /**
     * Used to build the activity intents and to obtain the AccountManager instance on each
     * request.
     */
    private Context context;

    public MiCloudAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Stores, under the "intent" key, an intent for QuickLoginActivity that carries the caller's
     * response so that screen can answer it. serviceUrl is null on the password-check path and is
     * the auth token type on the token path.
     */
    private void putQuickLoginIntent(Bundle result, AccountAuthenticatorResponse response, String serviceUrl) {
        Intent intent = new Intent(this.context, QuickLoginActivity.class);
        intent.putExtra("accountAuthenticatorResponse", response);
        intent.putExtra("extra_service_url", serviceUrl);
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        result.putParcelable("intent", intent);
    }

    /**
     * When options is given, "extra_clear_when_reset" counts as true if absent and adds an extra
     * flag bit only when true. The key is then removed from the caller's own bundle before the
     * remaining options are copied as extras, so it never reaches the activity. With null options
     * both steps are skipped.
     */
    private Intent createWelcomeIntent(String serviceUrl, AccountAuthenticatorResponse response, Bundle options) {
        Intent intent = new Intent(this.context, WelcomeActivity.class);
        intent.putExtra("extra_service_url", serviceUrl);
        intent.putExtra("accountAuthenticatorResponse", response);
        if (options != null) {
            if (options.getBoolean("extra_clear_when_reset", true)) {
                intent.addFlags(524288);
            }
            options.remove("extra_clear_when_reset");
            intent.putExtras(options);
        }
        intent.addFlags(67108864);
        return intent;
    }

    @Override
    public String a(String accountType) {
        return null;
    }

    @Override
    public Bundle a(AccountAuthenticatorResponse response, Account account) {
        Bundle result = new Bundle();
        result.putBoolean("booleanResult", true);
        return result;
    }

    /**
     * Checks a password only when options carries "password". Only an IOException aborts, rethrown
     * as NetworkErrorException; the other four login exceptions are printed and leave the account
     * info null, so "booleanResult" comes back false. Without that key no check happens, and the
     * quick-login intent is returned with no service URL.
     */
    @Override
    public Bundle a(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        Bundle result = new Bundle();

        if (options != null && options.containsKey("password")) {
            String password = options.getString("password");
            AccountInfo xiaomiAccountInfo = null;
            try {
                xiaomiAccountInfo = AccountHelper.login(account.name, password, null);
            } catch (IOException e){
                throw new NetworkErrorException("IO exception when sending request to passport server", e);
            } catch (StateException e){
                e.printStackTrace();
            } catch (AccountLoginException e){
                e.printStackTrace();
            } catch (InitException e){
                e.printStackTrace();
            } catch (AuthenticationFailureException e){
                e.printStackTrace();
            }

            result.putString("authAccount", account.name);
            result.putString("accountType", "com.xiaomi");
            result.putBoolean("booleanResult", xiaomiAccountInfo != null);
        } else {
            putQuickLoginIntent(result, response, null);
        }

        return result;
    }

    /**
     * Returns one of three bundle shapes: the account name, type and "authtoken" on success;
     * "errorCode" 5 with a message on a bad response, access denial or auth failure; or a
     * quick-login "intent" when no credential is present or the credential is rejected. Only an
     * IOException is thrown, as a NetworkErrorException that drops its cause.
     */
    @Override
    public Bundle a(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        miui.util.StringPair passTokenPair;
        AccountInfo xiaomiAccountInfo;

        Log.d("MiCloudAuthenticator", "getting AuthToken, type:" + authTokenType);
        // An empty type becomes "micloud", which is then both the service the login asks for and
        // the type passed to am.b with the token.
        if (TextUtils.isEmpty(authTokenType)) {
            Log.w("MiCloudAuthenticator", "getting auth token, but no service url contained, use micloud");
            authTokenType = "micloud";
        }
        AccountManager am = AccountManager.a(this.context);
        String passToken = am.a(account);
        String passwordInSession = AccountSession.getPassword();

        Bundle result = new Bundle();
        // The quick-login prompt is returned only when both the stored pass token and the session
        // password are empty.
        if (!(TextUtils.isEmpty(passToken) && TextUtils.isEmpty(passwordInSession))) {

            // When the read value parses as a pair, only its first half is used for login. When
            // parse gives null, the value is kept as read.
            passTokenPair = miui.util.StringPair.parse(passToken);
            if (passTokenPair != null) {
                passToken = passTokenPair.first;
            }

            // Any non-null token, even an empty one, takes this branch; the session password is
            // used only when the token is null.
            if (passToken != null) {
                // Bad response, access denial and auth failure each return error code 5 with their
                // own message. A rejected credential calls am.b on the account and returns the
                // quick-login intent so a password can be entered again.
                try{
                    xiaomiAccountInfo = AccountHelper.loginByPassToken(account.name, passToken, authTokenType);
                } catch (IOException io){
                    throw new NetworkErrorException("error when getting service token");
                } catch (StateException state){
                    Log.w("MiCloudAuthenticator", "invalid response received when getting service token", state);
                    result.putInt("errorCode", 5);
                    result.putString("errorMessage", "invalid response from server");
                    return result;
                } catch (AccountLoginException acc){
                    Log.w("MiCloudAuthenticator", "invalid credential, passToken is invalid", acc);
                    am.b(account);
                    putQuickLoginIntent(result, response, authTokenType);
                    return result;
                } catch (InitException in){
                    Log.w("MiCloudAuthenticator", "access denied", in);
                    result.putInt("errorCode", 5);
                    result.putString("errorMessage", "access denied");
                    return result;
                } catch (AuthenticationFailureException failure){
                    Log.w("MiCloudAuthenticator", "auth failure", failure);
                    result.putInt("errorCode", 5);
                    result.putString("errorMessage", "auth failure");
                    return result;
                }
            } else {
                // no stored pass token: log in with the password kept in the session, then clear it
                try{
                    // The session password is cleared only after a successful login; on failure it
                    // stays in AccountSession.
                    xiaomiAccountInfo = AccountHelper.login(account.name, passwordInSession, authTokenType);
                    AccountSession.setPassword(null);
                } catch (IOException io){
                    throw new NetworkErrorException("error when getting service token");
                } catch (StateException state){
                    Log.w("MiCloudAuthenticator", "invalid response received when getting service token", state);
                    result.putInt("errorCode", 5);
                    result.putString("errorMessage", "invalid response from server");
                    return result;
                } catch (AccountLoginException acc){
                    Log.w("MiCloudAuthenticator", "invalid credential, passToken is invalid", acc);
                    am.b(account);
                    putQuickLoginIntent(result, response, authTokenType);
                    return result;
                } catch (InitException in){
                    Log.w("MiCloudAuthenticator", "access denied", in);
                    result.putInt("errorCode", 5);
                    result.putString("errorMessage", "access denied");
                    return result;
                } catch (AuthenticationFailureException failure){
                    Log.w("MiCloudAuthenticator", "auth failure", failure);
                    result.putInt("errorCode", 5);
                    result.putString("errorMessage", "auth failure");
                    return result;
                }
            }

            // The service token and its secret are joined into one string; that joined value is
            // what am.b receives for this auth token type and what the caller gets as "authtoken".
            String serviceToken = miui.util.StringPair.of(xiaomiAccountInfo.getServiceToken(), xiaomiAccountInfo.getServiceTokenSecret()).join();
            am.b(account, authTokenType, serviceToken);

            // When login used the session password, the fresh pass token/secret pair is stored on the
            // account for later calls.
            if (passToken == null && passwordInSession != null) {
                am.b(account, miui.util.StringPair.of(xiaomiAccountInfo.getPassToken(), xiaomiAccountInfo.getPassTokenSecret()).join());
            }

            // The name comes from the login result, not from the requested account.
            result.putString("authAccount", xiaomiAccountInfo.getAccountName());
            result.putString("accountType", "com.xiaomi");
            result.putString("authtoken", serviceToken);
            return result;
        } else {
            // Both the read token and the session password are null or empty, so no login is
            // tried.
            putQuickLoginIntent(result, response, authTokenType);
            return result;
        }
    }

    @Override
    public Bundle a(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    @Override
    public Bundle a(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    /**
     * Works in a fixed order. Any "com.xiaomi.unactivated" account yields error code 8, even if an
     * activated one also exists. Otherwise an existing "com.xiaomi" account is returned without
     * showing any screen, and only when there is none does the caller get the welcome intent.
     */
    @Override
    public Bundle a(AccountAuthenticatorResponse response, String accountType, String serviceUrl, String[] features, Bundle options) {
        AccountManager am = AccountManager.a(this.context);

        Account[] accounts = am.a("com.xiaomi.unactivated");
        Bundle result;

        if (accounts.length != 0) {
            result = new Bundle();
            result.putInt("errorCode", 8);
            result.putString("errorMessage", "unactivated Xiaomi account found");
            return result;
        } else {
            accounts = am.a("com.xiaomi");
            result = new Bundle();
            if (accounts.length > 0) {
                Log.d("MiCloudAuthenticator", "a xiaomi account already exists");
                // With several accounts, only the first one listed is reported.
                Account account = accounts[0];
                result.putString("authAccount", account.name);
                result.putString("accountType", account.type);
            } else {
                if (TextUtils.isEmpty(serviceUrl)) {
                    Log.w("MiCloudAuthenticator", "no service id contained, use micloud");
                    // An empty service URL defaults to "micloud" before it goes into the welcome
                    // intent.
                    serviceUrl = "micloud";
                }
                result.putParcelable("intent", createWelcomeIntent(serviceUrl, response, options));
            }
            return result;
        }
    }

    @Override
    public Bundle b(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }
}
