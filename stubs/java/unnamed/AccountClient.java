package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Stand-in for the sign-in service client (unnamed.AccountClient; the passport's HTTP service
 * can't be had). It works offline on a small account list, stubs/accounts.properties (or the file
 * the system property "signin.accounts" names): "user.<user id>=password,e-mail,phone" lines and
 * the SMS gateway numbers as "gateway.<carrier>=number". A user signs in with the user id, e-mail
 * or phone and the password, or with a pass token issued before; a sign-in issues a pass token and,
 * when a service is named, a service token for it. Accounts registered by e-mail or by the
 * registration SMS are kept for the run. Anything else is refused. A service token's security is
 * derived from the token (its name-based UUID), the rule the servers' stand-in (CatalogueServer)
 * applies too, so the market session the token opens is known there.
 */
public class AccountClient {
	/** user id -> {user id, password, e-mail, phone} */
	private static Map<String, String[]> users;
	private static final Map<String, String> gateways = new HashMap<String, String>();
	/** pass token -> user id */
	private static final Map<String, String> passTokens = new HashMap<String, String>();
	/** "device id:sim id" -> the phone number its registration SMS came from */
	private static final Map<String, String> devicePhones = new HashMap<String, String>();
	private static int lastUserId;

	private static void load() throws IOException {
		if (users != null) {
			return;
		}
		Properties props = new Properties();
		InputStream in = new FileInputStream(System.getProperty("signin.accounts", "stubs/accounts.properties"));
		try {
			props.load(in);
		} finally {
			in.close();
		}
		users = new LinkedHashMap<String, String[]>();
		for (String key : props.stringPropertyNames()) {
			if (key.startsWith("user.")) {
				String[] fields = props.getProperty(key).split(",", -1);
				String userId = key.substring(5);
				users.put(userId, new String[] {userId, fields[0], fields[1], fields[2]});
				lastUserId = Math.max(lastUserId, Integer.parseInt(userId));
			} else if (key.startsWith("gateway.")) {
				gateways.put(key.substring(8), props.getProperty(key));
			}
		}
	}

	/** The user whose id, e-mail or phone is loginId, or null. */
	private static String[] find(String loginId) throws IOException {
		load();
		if (!TextUtils.isEmpty(loginId)) {
			for (String[] user : users.values()) {
				if (loginId.equals(user[0]) || loginId.equalsIgnoreCase(user[2]) || loginId.equals(user[3])) {
					return user;
				}
			}
		}
		return null;
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String register(String password, String email, String phone) {
		String userId = String.valueOf(++lastUserId);
		users.put(userId, new String[] {userId, password, email, phone});
		return userId;
	}

	private static AccountInfo issue(String[] user, String passToken, String serviceId) {
		if (passToken == null) {
			passToken = newToken();
			passTokens.put(passToken, user[0]);
		}
		String serviceToken = null;
		if ("gamecenter".equals(serviceId)) {
			// the game center reads its session from a JSON service token (GameCenterLoginThread, LoginInfo)
			serviceToken = "{\"serviceToken\":{\"session\":\"" + newToken() + "\",\"key\":\"" + newToken() + "\",\"akey\":\""
					+ newToken() + "\",\"uid\":\"" + user[0] + "\",\"mid\":\"" + user[0] + "\"}}";
		} else if (serviceId != null) {
			serviceToken = newToken();
		}
		return new AccountInfo(user[0], passToken, newToken(), serviceToken,
				serviceToken == null ? newToken() : UUID.nameUUIDFromBytes(serviceToken.getBytes()).toString());
	}

	public static synchronized AccountInfo signIn(String loginId, String password, String serviceId)
			throws IOException, StateException, AccountLoginException, InitException {
		String[] user = find(loginId);
		if (user == null || !user[1].equals(password)) {
			throw new AccountLoginException("wrong user name or password");
		}
		return issue(user, null, serviceId);
	}

	public static synchronized AccountInfo signInByPassToken(String userId, String passToken, String serviceId)
			throws IOException, StateException, AccountLoginException, InitException {
		String[] user = find(userId);
		if (user == null || !user[0].equals(passTokens.get(passToken))) {
			throw new AccountLoginException("invalid pass token");
		}
		return issue(user, passToken, serviceId);
	}

	/** Without a service the pass token and its security come back. */
	public static LoginResult login(String loginId, String password, String serviceId)
			throws IOException, StateException, AccountLoginException, InitException, AuthException {
		AccountInfo info = signIn(loginId, password, serviceId);
		if (serviceId == null) {
			return new LoginResult(info.getUserId(), info.getPassToken(), info.getPassSecurity());
		}
		return new LoginResult(info.getUserId(), info.getServiceToken(), info.getServiceSecurity());
	}

	public static synchronized boolean isEmailAvailable(String email) throws IOException, StateException {
		return find(email) == null;
	}

	public static synchronized String registerByEmail(String email, String password) throws IOException, StateException {
		if (find(email) != null) {
			throw new StateException("e-mail already registered");
		}
		return register(password, email, "");
	}

	public static synchronized String queryUserIdByEmail(String email) throws StateException, IOException {
		String[] user = find(email);
		return user != null && email.equalsIgnoreCase(user[2]) ? user[0] : null;
	}

	/** No mail goes out offline; only a known e-mail is accepted. */
	public static synchronized void sendActivateEmail(String email, String serviceToken) throws IOException, StateException {
		if (queryUserIdByEmail(email) == null) {
			throw new StateException("unknown e-mail");
		}
	}

	public static synchronized String queryPhoneNumber(String deviceId, String simId) throws IOException, StateException {
		load();
		return devicePhones.get(deviceId + ":" + simId);
	}

	public static synchronized boolean checkPhone(String phone) throws IOException, StateException {
		return find(phone) == null;
	}

	/**
	 * The registration SMS: the account is made for the SIM's own number (TelephonyManager's line 1
	 * number) with the password, and the sent intent reports RESULT_OK. No number, or a number
	 * that has an account already, sends nothing.
	 */
	public static boolean sendRegistrationSms(Context context, PendingIntent sentIntent, String deviceId, String simId, String password) {
		String phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		try {
			synchronized (AccountClient.class) {
				if (TextUtils.isEmpty(phone) || find(phone) != null) {
					return false;
				}
				register(password, "", phone);
				devicePhones.put(deviceId + ":" + simId, phone);
			}
			// No SMS leaves the device here. The account is made locally, and the sent intent is
			// fired with RESULT_OK directly, which is the result SmsManager gives a sent intent
			// when a message really goes out.
			sentIntent.send(Activity.RESULT_OK);
			return true;
		} catch (IOException e) {
			return false;
		} catch (PendingIntent.CanceledException e) {
			return false;
		}
	}

	public static synchronized Map getSmsGateways() throws IOException, StateException {
		load();
		return new HashMap<String, String>(gateways);
	}
}
