package unnamed;

import java.io.IOException;

/**
 * Stand-in for the sign-in SDK's account calls (unnamed.AccountApi); the work is AccountClient's.
 */
public class AccountApi {
	public static AccountInfo login(String loginId, String password, String serviceId)
			throws AccountLoginException, StateException, IOException, InitException, LoginFailureException {
		return AccountClient.signIn(loginId, password, serviceId);
	}

	public static boolean isEmailAvailable(String email) throws IOException, StateException {
		return AccountClient.isEmailAvailable(email);
	}

	public static void sendActivateEmail(String email, String serviceToken) throws IOException, StateException {
		AccountClient.sendActivateEmail(email, serviceToken);
	}
}
