/*
 * Process-wide holder for the user id, service token and security key from the app-market login.
 * Each value is kept through ContextUtils under its own key, so the values do not live in this
 * object.
 */
package unnamed;

public class AppMarketSession {
    private static AppMarketSession instance = new AppMarketSession();

    public static AppMarketSession getInstance() {
        return instance;
    }

    public void setUserId(String id) {
        ContextUtils.putString("appmarketuserid", id);
    }

    public String getUserId() {
        return ContextUtils.getString("appmarketuserid");
    }

    public void setServiceToken(String token) {
        ContextUtils.putString("appmarketservicetoken", token);
    }

    public String getServiceToken() {
        return ContextUtils.getString("appmarketservicetoken");
    }

    public void setSecurityKey(String key) {
        ContextUtils.putString("appmarketsecuritykey", key);
    }

    public String getSecurityKey() {
        return ContextUtils.getString("appmarketsecuritykey");
    }

    /**
     * LoginManager.logout calls this together with clearing the stored user ids.
     */
    public void clear() {
        setUserId(null);
        setServiceToken(null);
        setSecurityKey(null);
    }
}
