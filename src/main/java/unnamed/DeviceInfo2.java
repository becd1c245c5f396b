/*
 * Gathers device identifiers and network details into static fields and formats them as a
 * parameter string. getInstance fills the telephony manager, IMEI and user agent once, but rereads
 * the IMSI and carrier name on every call, so toString prints the values from the latest
 * getInstance call. The two MAC address helpers do not touch that state. One reads the Wi-Fi
 * connection info; the other scans /sys/class/net for an interface, and only while Wi-Fi is off.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DeviceInfo2 {

	private static DeviceInfo2 instance;

	private static TelephonyManager telephonyManager;

	public static String imei;

	public static String imsi;

	public static String carrier;

	private static String userAgent = null;

	private DeviceInfo2() {
		super();
	}

	public static DeviceInfo2 getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo2();
		}
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
		}

		if (imei == null) {
			imei = telephonyManager.getDeviceId();
		}
		// Unlike the IMEI, the IMSI is reread on every call rather than cached.
		imsi = telephonyManager.getSubscriberId();

		if (userAgent == null) {
			userAgent = NetworkUtils.getUserAgent(context);
		}
		carrier = getCarrierName(context);
		return instance;
	}

	public static String getCarrierName(Context context) {

		// The checks run in order and the first match wins; a context that matches none yields
		// OTHER.
		return NetworkUtils.isCmcc(context) ? "CMCC" : (NetworkUtils
				.isUnicom(context) ? "UNICOM" : (NetworkUtils
				.isTelecom(context) ? "TELECOM" : "OTHER"));
	}

	public static String getMacAddress(Context context) {
		// 如果要获取手机MAC地址，要加权限
		// <uses-permission
		// android:name="android.permission.ACCESS_WIFI_STATE"></uses-permission>
		WifiManager wifiMgr = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		
		if (wifiMgr != null) {
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			if (wifiInfo != null) {
				String mac = wifiInfo.getMacAddress();
				if (mac != null) {
					// Separators are stripped and the result uppercased, e.g. aa:bb:cc:dd:ee:ff
					// becomes AABBCCDDEEFF.
					return mac.replace(":", "").replace("-","").toUpperCase();
				} else {
					return null;
				}
			} else {
				return null;
			}
		}
		return null;
	}

	public static String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		String mac = null;
		// 只在WiFi关闭时从 /sys/class/net 读取
		if(wifi!=null&&wifi.isWifiEnabled())
		{
			return mac;
		}
		File dir = new File("/sys/class/net/"); 
		File[] files = null;
		int ifint = -1;
		try {
			files = dir.listFiles();
			// Picks the first non-loopback directory whose carrier file can be opened and read. A
			// failed or null listing lands in the outer catch and leaves ifint at -1, so the
			// method returns null.
			for (int i = 0; i < files.length; i++) {
				if (!files[i].isDirectory() || files[i].getName().equalsIgnoreCase("lo"))
					continue;
				FileInputStream stream = null;
				boolean bGood = false;
				try {
					stream = new FileInputStream(files[i].getPath() + "/carrier");
					int ch = stream.read();
					// Only a successful open and read count; the byte read is not inspected.
					bGood = true;
				} catch (Exception e) {
				} finally {
					if (stream != null) {
						try {
							stream.close();
							stream = null;
						} catch (IOException ex) {
						}
					}
				}
				if (bGood) {
					ifint = i;
					break;
				}
			} 
		} catch (Exception e) {
			
		}
		if (-1 != ifint) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream("/sys/class/net/" + files[ifint].getName() + "/address" );
				// Reads the bytes that available() reports in one call and keeps the text before
				// the first newline. An empty first line leaves mac null.
				int len = fis.available();
				if (len > 0) {
					byte[] buffer = new byte[len];
					fis.read(buffer);
					String tempMac = new String(buffer);
					int p = tempMac.indexOf("\n");
                    if(p==-1){
                        mac = tempMac;
                    }else {
                        tempMac = tempMac.substring(0,p);
                        if(tempMac.length()!=0) {
                            mac = tempMac;
                        }
                    }
				}
			} catch (Exception e) {
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException ex) {
					}
				}
			}
		}
		return mac;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Each pair is followed by ApiUrls.paramSeparator, including the last. imsi is left out
		// when null or empty, while a null imei or UA prints as the text null.
		sb.append("imei=").append(imei).append(ApiUrls.paramSeparator);
		sb.append("carrier=").append(carrier).append(ApiUrls.paramSeparator);
		if (!TextUtils.isEmpty(imsi)) {
			sb.append("imsi=").append(imsi);
			sb.append(ApiUrls.paramSeparator);
		}
		sb.append("UA=").append(userAgent).append(ApiUrls.paramSeparator);
		return sb.toString();
	}
}
