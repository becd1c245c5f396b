/*
 * Builds the open-app call, sent by POST, and decodes its reply. buildParams adds the common
 * fields plus msgType, reqTime and serviceType, and turns the parameter map into JSON. It then
 * encrypts that JSON with a fixed key string and Base64-encodes the bytes. buildUrl puts the
 * user's fuid and the device id in the query string. parseResponse undoes the same steps on the
 * response body and keeps the decoded JSON as a TaskList, which getResult returns.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import unnamed.CryptoUtils;
import unnamed.DeviceInfo;
import unnamed.Base64Codec;
import unnamed.GameLog;
import unnamed.TimeUtils;
import unnamed.UserIdentity;

/**
 * "COSS"+"OPEN"
 * 
 *
 */
final class OpenAppRequest extends BaseRequest{
	
	public OpenAppRequest(Context context) 
	{
      super(context);
    }

	@Override
	ResultCode parseResponse(byte[] response) {
		ResultCode resultCode;
		try {
			String b64EncryptedString = new String(response, "UTF-8");
			byte[] encryptedBytes = Base64Codec.decode(b64EncryptedString);
			byte[] dJsonBytes = CryptoUtils.decryptBytes(encryptedBytes, "SECRET_KEY_PLACEHOLDER");
			String dJsonString = new String(dJsonBytes, "UTF-8");
			JSONObject json = new JSONObject(dJsonString);
			// result is assigned only when every decoding step succeeds; on failure it keeps
			// whatever value it already held.
			result = new TaskList(json);
			resultCode = ResultCode.OK;
		} catch (Exception e) {
			e.printStackTrace();
			resultCode = ResultCode.RESULT_ERROR;
		}
		return resultCode;
	}

	@Override
	String buildParams() {
		String params;
		try {
          addCommonParams();
          requestParams.put("msgType", "openApp");
          requestParams.put("reqTime",TimeUtils.getCurrentTime());
          requestParams.put("serviceType", "new");
          String b64Json = getParamsJson().toString();
          byte[] data = CryptoUtils.encryptBytes(b64Json,"SECRET_KEY_PLACEHOLDER");
          params = new String(Base64Codec.encode(data));
		} catch (Exception e){
          // A null body reports the failure to the caller, and the exception is logged with an
          // empty tag and message.
          params = null;
          GameLog.error("", "", e);
		}
		return params;
	}

	@Override
	URL buildUrl() {
		URL url = null;
        try {
          String strUrl = "https://api.example/oss/coss.htm?msgType=openApp";
          String fuid = UserIdentity.getInstance().getFuid(GamecenterApp.getAppContext());
          // fuid and deviceId are concatenated without URL encoding, so they must contain only
          // characters that are valid in a query string.
          String fullUrl = strUrl + "&fuid=" + fuid + "&uuid=" + DeviceInfo.deviceId;
          url = new URL(fullUrl);
        }catch(MalformedURLException e) {
          e.printStackTrace();
        }
        return url;
      }

	@Override
	HttpMethod getMethod() {
		return HttpMethod.POST;
	}
	
	public TaskList getResult() {
		// Valid only after a call to execute that returned OK.
		return (TaskList)result;
	}

}
