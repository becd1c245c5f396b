package unnamed;

import braneto.accounts.AccountAuthenticatorResponse;

/**
 * Process-wide holder for the password of the account just registered and the authenticator response, reached through static
 * accessors.
 */
public class AccountSession {
    private static AccountSession instance = new AccountSession();
    /**
     * volatile so a password set on one thread is seen by readers on others; response has no such
     * guarantee.
     */
    private volatile String password;
    private AccountAuthenticatorResponse response;

    private AccountSession() {
    }

    public static synchronized AccountSession getInstance() {
        return instance;
    }

    public static void setPassword(String password) {
        getInstance().password = password;
    }

    public static void setAuthenticatorResponse(AccountAuthenticatorResponse response) {
        getInstance().response = response;
    }

    public static AccountAuthenticatorResponse getAuthenticatorResponse() {
        return getInstance().response;
    }

    public static String getPassword() {
        return getInstance().password;
    }
}
