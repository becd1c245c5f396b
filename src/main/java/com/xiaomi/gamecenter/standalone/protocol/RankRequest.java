/*
 * Builds a GET rating request that carries a game id and a 1/0 rank flag, then reads the numeric
 * errCode from the JSON reply into the inherited result field for getErrCode.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.ResultCode;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import unnamed.GameLog;
import unnamed.ApiUrls;

/**
 * 评分接口
 * 
 */
final class RankRequest extends BaseRequest {
	String gameId;
	boolean rank;

	public RankRequest(Context context, String gameId, boolean rank) {
		super(context);
		this.gameId = gameId;
		this.rank = rank;
	}

	@Override
	String buildParams() {
		String result = null;

		try {
			addCommonParams();
			requestParams.put("gameId", gameId);
			// The boolean goes out as the string "1" for true and "0" for false.
			requestParams.put("rank", rank == true ? "1" : "0");
			result = buildParamsString();
		} catch (Exception e) {
			// Any failure while adding parameters is logged, and buildParams then returns null.
			GameLog.error("", "", e);
		}  

		return result;
	}

	@Override
	HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	URL buildUrl() {
		try {
			return new URL(ApiUrls.updateDownUrl);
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
			JSONObject obj = new JSONObject(response);
			// A missing errCode becomes -1 and is reported as NETWORK_ERROR; 200 maps to OK, and
			// any other code, e.g. 500, falls through to UNKNOWN_ERROR.
			result = obj.optInt("errCode", -1);
			if ((Integer) result == -1)
				return ResultCode.NETWORK_ERROR;
			else if ((Integer) result == 200)
				return ResultCode.OK;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ResultCode.UNKNOWN_ERROR;
	}

	/**
	 * Returns the raw code stored by parseResponse, so callers can inspect values other than 200
	 * or -1.
	 */
	public Integer getErrCode() {
		return (Integer) result;
	}
}
