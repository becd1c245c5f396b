/*
 * Asks the update server, through an encrypted POST, whether a newer client exists. The parameters
 * carry msgType and the given upgradeMethod. The reply is Base64-decoded, decrypted and parsed,
 * and its vn object becomes an Upgrade_Result stored in the inherited result field for
 * getUpgradeResult.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.ResultCode;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import unnamed.Base64Codec;
import unnamed.CryptoUtils;
import unnamed.GameLog;

final class UpgradeRequest extends BaseRequest {
	private int upgradeMethod;

	public UpgradeRequest(Context context, int upgradeMethod) {
		super(context);
		this.upgradeMethod = upgradeMethod;
	}

	@Override
	String buildParams() {
		String result = null;
		try {
			addCommonParams();
			requestParams.put("msgType", "WlClientVersionUpdateService");
			// upgradeMethod is sent as its decimal string, e.g. 1 becomes "1".
			requestParams.put("upgradeMethod", "" + upgradeMethod);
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
			byte[] decoded = CryptoUtils.decryptBytes(Base64Codec.decode(response), "YOUR_CIPHER_KEY");
			response = new String(decoded, "UTF-8");
			obj = new JSONObject(response);

			// A nonzero return value means RESULT_ERROR; a missing return key throws and maps to
			// UNKNOWN_ERROR.
			if (obj.getInt("return") != 0) {
				return ResultCode.RESULT_ERROR;
			}
			// is upgrade
			if (!obj.has("vn"))
				return ResultCode.RESULT_EMPTY;
			// RESULT_EMPTY above signals that no upgrade is offered; only an OK result leaves an
			// Upgrade_Result to read.
			result = new Upgrade_Result(obj.getJSONObject("vn"));
		} catch (Exception e) {
			e.printStackTrace();
			return ResultCode.UNKNOWN_ERROR;
		}
		return ResultCode.OK;
	}

	public Upgrade_Result getUpgradeResult() {
		return (Upgrade_Result) result;
	}
}
