package unnamed;

import braneto.accounts.AccountAuthenticatorResponse;

/**
 * Process-wide holder for the current token and authenticator response, reached through static
 * accessors.
 */
public class AccountSession {
    private static AccountSession instance = new AccountSession();
    /**
     * volatile so a token set on one thread is seen by readers on others; response has no such
     * guarantee.
     */
    private volatile String token;
    private AccountAuthenticatorResponse response;

    private AccountSession() {
    }

    public static synchronized AccountSession getInstance() {
        return instance;
    }

    public static void setToken(String token) {
        getInstance().token = token;
    }

    public static void setAuthenticatorResponse(AccountAuthenticatorResponse response) {
        getInstance().response = response;
    }

    public static AccountAuthenticatorResponse getAuthenticatorResponse() {
        return getInstance().response;
    }

    public static String getToken() {
        return getInstance().token;
    }
}
