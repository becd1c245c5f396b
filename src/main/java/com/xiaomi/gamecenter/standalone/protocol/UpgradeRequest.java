package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.ResultCode;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import unnamed.Base64Util;
import unnamed.CipherUtil;
import unnamed.GameLog;

final class UpgradeRequest extends BaseRequest {
	private int upgradeMethod;

	public UpgradeRequest(Context context, int upgradeMethod) {
		super(context);
		this.upgradeMethod = upgradeMethod;
	}

	@Override
	String buildRequestBody() {
		String result = null;
		try {
			initParams();
			params.put("msgType", "WlClientVersionUpdateService");
			params.put("upgradeMethod", "" + upgradeMethod);
			result = Base64Util.encode(CipherUtil.encrypt(buildParams().toString(), "YOUR_CIPHER_KEY"));
		} catch (Exception e) {
			GameLog.error("", "", e);
		}

		return result;
	}

	@Override
	HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	URL getRequestUrl() {
		try {
			return new URL("http://update.games.example/control/upgrade.htm");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	ResultCode parseResponse(byte[] data) {
		String response;
		JSONObject obj;
		try {
			response = new String(data, "UTF-8");
			byte[] decoded = CipherUtil.decrypt(Base64Util.decode(response), "YOUR_CIPHER_KEY");
			response = new String(decoded, "UTF-8");
			obj = new JSONObject(response);

			if (obj.getInt("return") != 0) {
				return ResultCode.RESULT_ERROR;
			}
			// is upgrade
			if (!obj.has("vn"))
				return ResultCode.RESULT_EMPTY;
			resultData = new Upgrade_Result(obj.getJSONObject("vn"));
		} catch (Exception e) {
			e.printStackTrace();
			return ResultCode.UNKNOWN_ERROR;
		}
		return ResultCode.OK;
	}

	public Upgrade_Result getUpgradeResult() {
		return (Upgrade_Result) resultData;
	}
}
