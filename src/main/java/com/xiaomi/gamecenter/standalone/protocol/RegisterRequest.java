package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import unnamed.DeviceInfo;
import unnamed.GameLog;
import unnamed.UserIdentity;
import unnamed.Base64Util;
import unnamed.CipherUtil;

/**
 * 用户注册请求。
 */
final class RegisterRequest extends BaseRequest {
	public RegisterRequest(Context context) {
		super(context);
	}

	@Override
	String buildRequestBody() {
		String result = null;
		try {
			initParams();
			params.put("msgType", "register");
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
			return new URL(
					"http://app.games.example/api/register.htm?msgType=register&fuid="
							+ UserIdentity.getInstance().getFuid(
									GamecenterApp.getAppContext()) + "&uuid="
							+ DeviceInfo.deviceId);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	ResultCode parseResponse(byte[] data) {
		String response;

		try {
			response = new String(data, "UTF-8");
			byte[] decoded = CipherUtil.decrypt(Base64Util.decode(response), "YOUR_CIPHER_KEY");
			response = new String(decoded, "UTF-8");
			JSONObject obj = new JSONObject(response);
			resultData = obj.getString("uid");
		} catch (Exception e) {
			e.printStackTrace();
			return ResultCode.RESULT_ERROR;
		}

		return ResultCode.OK;
	}

	public String getUid() {
		return (String) resultData;
	}
}
