package unnamed;

/**
 * Stand-in for the sign-in SDK's account answer (unnamed.AccountInfo): the user id, the pass token
 * and its security, and the service token and its security (null when no service was named). The
 * account is named by its user id, so getAccountName() gives that id. The secrets go by two names.
 */
public class AccountInfo {
	private final String userId;
	private final String passToken;
	private final String passSecurity;
	private final String serviceToken;
	private final String serviceSecurity;

	public AccountInfo(String userId, String passToken, String passSecurity, String serviceToken, String serviceSecurity) {
		this.userId = userId;
		this.passToken = passToken;
		this.passSecurity = passSecurity;
		this.serviceToken = serviceToken;
		this.serviceSecurity = serviceSecurity;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getAccountName() {
		return this.userId;
	}

	public String getPassToken() {
		return this.passToken;
	}

	public String getPassSecurity() {
		return this.passSecurity;
	}

	public String getPassTokenSecret() {
		return this.passSecurity;
	}

	public String getServiceToken() {
		return this.serviceToken;
	}

	public String getServiceSecurity() {
		return this.serviceSecurity;
	}

	public String getServiceTokenSecret() {
		return this.serviceSecurity;
	}
}
