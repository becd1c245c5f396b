package unnamed;

/**
 * Stand-in for the sign-in SDK's login answer (unnamed.LoginResult): the user id and a token with
 * its security, for the service asked for (the pass token when none was named).
 */
public class LoginResult {
	private final String userId;
	private final String serviceToken;
	private final String security;

	public LoginResult(String userId, String serviceToken, String security) {
		this.userId = userId;
		this.serviceToken = serviceToken;
		this.security = security;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getServiceToken() {
		return this.serviceToken;
	}

	public String getSecurity() {
		return this.security;
	}
}
