/*
 * Sends an encrypted registration POST and decodes the reply to get a user id. buildParams
 * encrypts the common parameters plus msgType with CryptoUtils. buildUrl appends the fuid from
 * UserIdentity and the device id as query parameters. parseResponse reverses the encoding with
 * Base64Codec and then CryptoUtils before it reads uid.
 */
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
import unnamed.Base64Codec;
import unnamed.CryptoUtils;

/**
 * 用户注册请求。
 */
final class RegisterRequest extends BaseRequest {
	public RegisterRequest(Context context) {
		super(context);
	}

	@Override
	String buildParams() {
		String result = null;
		try {
			addCommonParams();
			requestParams.put("msgType", "register");
			// The whole parameter JSON is encrypted as one string; an encryption error is caught
			// below and leaves the body null.
			result = CryptoUtils.encrypt(getParamsJson().toString(), "YOUR_CIPHER_KEY");
		} catch (Exception e) {
			GameLog.error("", "", e);
		}

		return result;
	}

	@Override
	HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	URL buildUrl() {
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
			// The reply is read as Base64 text of an encrypted payload: it is decoded first, then
			// decrypted, then read as UTF-8 JSON.
			byte[] decoded = CryptoUtils.decryptBytes(Base64Codec.decode(response), "YOUR_CIPHER_KEY");
			response = new String(decoded, "UTF-8");
			JSONObject obj = new JSONObject(response);
			// A reply without uid throws and yields RESULT_ERROR, so OK always means a uid string
			// was stored.
			result = obj.getString("uid");
		} catch (Exception e) {
			e.printStackTrace();
			return ResultCode.RESULT_ERROR;
		}

		return ResultCode.OK;
	}

	public String getUid() {
		return (String) result;
	}
}
