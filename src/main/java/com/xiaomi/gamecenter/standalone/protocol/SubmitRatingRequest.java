/*
 * Posts an app rating, with an optional comment, to the comment service. buildParams encrypts each
 * field with the session security key and joins the fields into a sorted, URL-encoded query
 * string. buildUrl appends a signature computed over the method, the URL path, the sorted
 * non-empty parameters and that key. The request needs a session and sends the user id and service
 * token as a cookie. parseResponse decrypts the reply with the same key and keeps its code and
 * message in a ProtocolResult.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.gamecenter.standalone.model.ResultCode;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.AppMarketSession;
import unnamed.ApiUrls;
import unnamed.CryptoUtils;
import unnamed.DeviceInfo;
import unnamed.GameLog;

/**
 * 评论App接口
 * 
 */
public class SubmitRatingRequest extends BaseRequest {

	String appId;
	// 用户的评论信息
	String comment;
	// 用户给app的评分
	int point;

	/**
	 * Rejects any point outside 1 to 5 by throwing a checked Exception from the constructor; for
	 * example, 0 or 6 aborts construction and 5 passes.
	 */
	SubmitRatingRequest(Context context, String appId, String comment, int point) {
		super(context);
		try {
			this.appId = appId;
			this.comment = comment;
			this.point = point;
			if (point <= 0 || point > 5) {
				throw new Exception("非法的point!point应介于[1,5]。");
			}
		} catch (Throwable e) {
			// sneakyThrow rethrows the original Exception itself. The throw keyword here only
			// satisfies the compiler, because the call never returns.
			throw sneakyThrow(e);
		}
	}

	private static final String encrypt(String text) {
		return CryptoUtils.encrypt(text, AppMarketSession.getInstance().getSecurityKey());
	}

	/**
	 * Joins the upper-cased method, the path, each sorted key=value pair with a non-empty value,
	 * and the key, using '&', then hashes the text. For example, method post, path /p, params
	 * {b:"2", a:"1", c:""} and key K give "POST&/p&a=1&b=2&K"; c is skipped because its value is
	 * empty.
	 */
	private static final String buildSignature(String perform,
			String urlString, HashMap paramsMap, String securityKey) {
		List cacheList = new ArrayList();
		if (!TextUtils.isEmpty(perform))
			cacheList.add(perform.toUpperCase(Locale.getDefault()));

		if (!TextUtils.isEmpty(urlString))
			cacheList.add(urlString);
		if ((paramsMap != null) && (!paramsMap.isEmpty())) {
			List keysList = new ArrayList(paramsMap.keySet());
			// Collator orders keys by the default locale's collation rules, which can differ from
			// plain String ordering.
			Collections.sort(keysList, Collator.getInstance());
			Iterator keysIt = keysList.iterator();
			while (keysIt.hasNext()) {
				String key = (String) keysIt.next();
				String value = (String) paramsMap.get(key);
				if (TextUtils.isEmpty(value))
					continue;
				cacheList.add(String.format("%s=%s", new Object[] { key, value }));
			}

		}
		if (!TextUtils.isEmpty(securityKey)) {
			cacheList.add(securityKey);
		}
		return sha1Base64(TextUtils.join("&", cacheList));
	}
	private static final String sha1Base64(String signInput) {
		byte digestBytes[] = sha1(signInput);
		// Flag 2 is Base64.NO_WRAP, so the digest is encoded without line breaks.
		return digestBytes == null ? null : Base64.encodeToString(digestBytes,
				2);
	}

	private static final byte[] sha1(String signInput) {
		byte digestResult[] = null;
		// Empty input yields null without hashing, and sha1Base64 passes that null on.
		if (!TextUtils.isEmpty(signInput)) {
			MessageDigest messageDigest = null;
			try {
				// "SHA" is the standard alias for SHA-1, which gives a 20-byte digest.
				messageDigest = MessageDigest.getInstance("SHA");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return digestResult;
			}
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// under different defaults.
			messageDigest.update(signInput.getBytes());
			digestResult = messageDigest.digest();
		}
		return digestResult;
	}

	private URL baseUrl() throws MalformedURLException {
		return new URL(ApiUrls.commentBaseUrl + "app/" + appId);
	}

	private String encodedSignature() throws UnsupportedEncodingException,
			MalformedURLException {
		// The signature covers whatever requestParams holds at the moment of the call. It includes
		// the encrypted fields only if buildParams has already filled the map.
		return URLEncoder.encode(
				buildSignature("POST", baseUrl().getPath(), requestParams,
						AppMarketSession.getInstance().getSecurityKey()), "UTF-8");
	}

	@Override
	ResultCode parseResponse(byte result[]) {
		ResultCode resultCode;
		try {
			String responseString = new String(result);
			String securityKey = AppMarketSession.getInstance().getSecurityKey();
			String contentJosn = CryptoUtils.decrypt(responseString,
					securityKey);
			JSONObject jsonObject = new JSONObject(contentJosn);
			this.result = new ProtocolResult();
			// optInt and optString return 0 and an empty string when a key is absent, so a missing
			// field does not fail the parse.
			int code = jsonObject.optInt("code");
			String message = jsonObject.optString("message");
			((ProtocolResult) this.result).setCode(code);
			((ProtocolResult) this.result).setMessage(message);
			resultCode = ResultCode.OK;
		} catch (Exception e) {
			e.printStackTrace();
			resultCode = ResultCode.RESULT_ERROR;
		}
		return resultCode;
	}

	/**
	 * Sorts keys with the same Collator used for the signature, URL-encodes each value as UTF-8
	 * and drops the final '&'. For example, {b:"x y", a:"1"} becomes "a=1&b=x+y", and an empty map
	 * yields an empty string.
	 */
	public String buildQuery(HashMap params) {
		if (!params.isEmpty()) {
			StringBuilder query = new StringBuilder();
			List keys = new ArrayList(params.keySet());
			Collections.sort(keys, Collator.getInstance());
			Iterator iterator = keys.iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				query.append(key);
				query.append("=");
				try {
					query.append(URLEncoder.encode(
							(String) params.get(key), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
				query.append("&");
			}
			return query.deleteCharAt(-1 + query
					.length()).toString();
		}
		return "";
	}

	@Override
	String buildParams() {
		String prarams = null;
		try {
			// Every value is encrypted before it goes into requestParams, so both the query and
			// the signature use ciphertext.
			requestParams.put("appId", encrypt(appId));
			requestParams.put("userId", encrypt(AppMarketSession.getInstance().getUserId()));
			// When the comment is empty, its key is left out entirely instead of being sent empty.
			if (!TextUtils.isEmpty(comment))
				requestParams.put("comment", encrypt(comment));

			requestParams.put("point", encrypt(String.valueOf(point)));
			requestParams.put("clientId", encrypt(DeviceInfo.deviceId));
			requestParams.put("co", encrypt(Locale.getDefault().getCountry()));
			requestParams.put("la", encrypt(Locale.getDefault().getLanguage()));
			requestParams.put("sdk", encrypt(String.valueOf(DeviceInfo.sdkVersion)));
			requestParams.put("os", encrypt(DeviceInfo.romVersion));
			requestParams.put("clientType", encrypt("demogame"));
			// If any step above throws, the method logs the exception and returns null.
			prarams = buildQuery(requestParams);
		} catch (Exception e) {
			e.printStackTrace();
			GameLog.error("", "", e);
		}
		return prarams;
	}

	@Override
	URL buildUrl() {
		URL outUrl = null;
		try {
			URL baseURL = baseUrl();
			String query = baseURL.getQuery();
			String originalUrl = baseURL.toString();
			String params;
			// Uses '?' or '&' so the signature is added as one more query parameter whether or not
			// the base URL already has a query.
			if (TextUtils.isEmpty(query)) {
				params = new StringBuilder(String.valueOf(originalUrl)).append(
						"?signature=").append(encodedSignature()).toString();
			} else
				params = new StringBuilder(String.valueOf(originalUrl)).append(
						"&signature=").append(encodedSignature()).toString();

			// Any failure, including a null signature reaching URLEncoder, ends in the catch and
			// returns null.
			outUrl = new URL(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outUrl;
	}

	@Override
	HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	boolean requiresSession() {
		return true;
	}

	@Override
	String buildCookie() {
		String sUserId = "userId="
				+ AppMarketSession.getInstance().getUserId();
		String sServiceToken = "serviceToken="
				+ AppMarketSession.getInstance().getServiceToken();
		// Produces a header value such as "userId=U; serviceToken=T".
		return sUserId + "; " + sServiceToken;
	}

	public ProtocolResult getResult() {
		return (ProtocolResult) result;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
