/*
 * Answers connectivity and carrier questions through the system services of a given Context. The
 * network checks all start from getActiveNetwork and treat a missing service or no active network
 * as not connected. The carrier checks compare the folded SIM operator code from getOperator with
 * a fixed code, so a missing telephony service gives false. getSystemProperty reads a hidden
 * platform class by reflection.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Connectivity and carrier checks.
 */
public final class NetworkUtils {

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null both when the service is missing and when no network is active; every caller below
		// turns that into false.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * Gives the same answer as isNetworkAvailable, under a second name.
	 */
	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Connected alone is not enough: the active network must also be of the Wi-Fi type, so a
		// connected mobile network gives false here and true in isMobileConnected.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobileConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * The SIM's operator code, with the codes a carrier shares folded onto one by
	 * OperatorCodeMapper.
	 */
	private static String getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : OperatorCodeMapper.getInstance().mapOperatorCode(tm.getSimOperator());
	}

	public static boolean isCmcc(Context context) {
		// The constant comes first, so a null operator gives false instead of a
		// NullPointerException.
		return "46000".equals(getOperator(context));
	}

	public static boolean isUnicom(Context context) {
		return "46001".equals(getOperator(context));
	}

	public static boolean isTelecom(Context context) {
		return "46003".equals(getOperator(context));
	}

	public static String getUserAgent(Context context) {
		return System.getProperty("http.agent");
	}

	/**
	 * Reads android.os.SystemProperties, which the SDK hides; null when it cannot be read.
	 */
	public static String getSystemProperty(String key) {
		try {
			// The method is static, hence the null receiver; any reflective failure, including an
			// absent class or method, lands in the catch and yields null.
			return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class)
					.invoke(null, key);
		} catch (Exception e) {
			return null;
		}
	}
}
