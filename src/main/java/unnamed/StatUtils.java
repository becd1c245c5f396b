/*
 * Builds a shared header of device, app, channel and user parameters, and appends install reports
 * to a local stat file as one URL-encoded line each. The header is built once and reused by later
 * reports.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.ChannelHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StatUtils {
	public static final String[] pageNames = new String[] { "Home_top",
			"Home_rec",
			"Home_rank",
			"Home_search",
			"Topiclist_all",
			"Topiclist_hot",
			"Topiclist_new", "Type_all",
			"Type_hot", "Type_new", "Detail_browser",
			"Detail_settings",
			"Topic_detail",
			"Game_detail",
			"Classic_rank",
			"New_rank",
			"LocalGame_manager"};

	/**
	 * Set on the first reportInstall, so its ct timestamp stays the time of that first build.
	 */
	public static String cachedHeader;

	/**
	 * Every parameter ends with the separator, so a caller can append the next parameter directly.
	 * The uuid and xiaomiid entries appear only when they are non-empty.
	 */
	public static String buildHeader(Context context) {
		StringBuilder builder = new StringBuilder();

		builder.append(DeviceInfo2.getInstance(context).toString());

		//客户端版本名称
		builder.append("ver=").append("MIGAMEAPPSTAND_1.8.22");
		builder.append(ApiUrls.paramSeparator);

		//客户端系统默认版本号
		builder.append("ver1=").append(DeviceInfo.versionCode);
		builder.append(ApiUrls.paramSeparator);

		//cid(渠道编号)
		builder.append("cid=").append(
				ChannelHelper.getChannelId(context));
		builder.append(ApiUrls.paramSeparator);

		// bid
		builder.append("bid=").append(ApiUrls.sourceId);
		builder.append(ApiUrls.paramSeparator);

		//客户端统一请求的系统时间
		builder.append("ct=").append(System.currentTimeMillis());
		builder.append(ApiUrls.paramSeparator);

		String uuid = UserIdentity.getInstance().getUuid(
				context);
		if (!TextUtils.isEmpty(uuid)) {
			builder.append("uuid=").append(uuid).append(ApiUrls.paramSeparator);
		}

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context
						.getApplicationContext());
		String mid = prefs.getString("mid", null);
		if (!TextUtils.isEmpty(mid)) {
			builder.append("xiaomiid=").append(mid);
			builder.append(ApiUrls.paramSeparator);
		}

		return builder.toString();
	}

	// 记录安装统计
	public static void reportInstall(Context context, InstallType type) {
		if (TextUtils.isEmpty(cachedHeader)) {
			cachedHeader = buildHeader(context);
		}

		StringBuilder builder = new StringBuilder(cachedHeader);

		// For example, type NEW appends "ac=gamexm_install&type=1" after the header.
		builder.append("ac=gamexm_install&type=").append(type.ordinal());

		writeToFile(context,
				builder.toString(),
				"gamecenterxm_stat");
	}

	private static void writeToFile(Context context,
									String crt, String fileType) {
		if (!TextUtils.isEmpty(crt)) {

			String encodedParam = "";

			try {
				// The whole line, separators included, is encoded as one value. If UTF-8 encoding
				// fails, the report is skipped.
				encodedParam = URLEncoder.encode(crt, "UTF-8");
			} catch (UnsupportedEncodingException e) {

			}

			if (TextUtils.isEmpty(encodedParam)) {
				return;
			}

			crt = encodedParam;

			// A CRLF ends each record, so repeated appends keep one report per line.
			crt += "\r\n";

			FileOutputStream out = null;

			try {
				// MODE_APPEND adds to the existing file instead of replacing it. Write errors are
				// ignored without notice.
				out = context.openFileOutput(
						ContextUtils.toFileName(fileType),
						Context.MODE_APPEND);
				if (out != null) {
					out.write(crt.getBytes());
					out.flush();
					out.close();
				}
			} catch (Exception ex) {

			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {

					}
				}
			}
		}
	}
}
