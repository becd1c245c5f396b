/*
 * Runs one synchronous HTTP call of the client protocol. execute() asks the subclass for the body,
 * the URL and the verb, then sends a GET with the parameters in the query or a form-encoded POST
 * through the shared client, and returns a ResultCode. requestParams is the shared state:
 * subclasses fill it, buildParamsString turns it into the wire text and can sign it, and
 * getParamsJson shows the same map as JSON.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.ApiRequest;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import unnamed.ContextUtils;
import unnamed.HttpClientHolder;

/**
 * Synchronous request of the client protocol: a subclass gives the verb, URL and body, and parses
 * the answer into result.
 */
abstract class BaseRequest {
	protected Context context;
	/**
	 * Raw HashMap, so the order of the pairs in the query, and in the signed text, is whatever
	 * order the map iterates in.
	 */
	HashMap requestParams = new HashMap();
	/**
	 * BaseRequest never reads this; it is for subclasses.
	 */
	Object result;

	BaseRequest(Context context) {
		this.context = context;
	}

	abstract HttpMethod getMethod();

	abstract URL buildUrl();

	/**
	 * The query of a GET, or the body of a POST; null when it can't be built.
	 */
	abstract String buildParams();

	abstract ResultCode parseResponse(byte[] data);

	/**
	 * Only read when requiresSession().
	 */
	String buildCookie() {
		return null;
	}

	boolean requiresSession() {
		return false;
	}

	boolean requiresSignature() {
		return false;
	}

	/**
	 * Loaded entries overwrite any requestParams already under the same key.
	 */
	void addCommonParams() {
		requestParams.putAll(ContextUtils.loadParams(context, null));
	}

	/**
	 * requestParams as name=value pairs (values URL-encoded) joined with "&"; a signed request ends
	 * with "&sign=", the ApiRequest.sign() of the rest.
	 */
	String buildParamsString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Iterator it = requestParams.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				// A null value is sent as an empty value, e.g. key "a" with null gives "a=".
				String value = entry.getValue() == null ? "" : entry.getValue().toString();
				// Only values are encoded, not keys: {a: "x y"} gives "a=x+y", because URLEncoder
				// turns a space into '+'.
				sb.append(sb.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch only wraps a checked
			// exception.
			throw new IllegalStateException(e);
		}
		String query = sb.toString();
		// The signature is over the encoded text that is actually sent, e.g. "a=1&b=2" becomes
		// "a=1&b=2&sign=" plus sign("a=1&b=2"). An empty map gives "" unsigned, or "&sign=..."
		// when signed.
		return requiresSignature() ? query + "&sign=" + ApiRequest.sign(query) : query;
	}

	JSONObject getParamsJson() {
		// Unencoded values and no sign entry, unlike buildParamsString.
		return new JSONObject(requestParams);
	}

	/**
	 * Builds the body first (a signed URL may be computed over the parameters it fills), sends the
	 * request and hands a 200 answer's bytes to parseResponse.
	 */
	public ResultCode execute() {
		String params = buildParams();
		URL url = buildUrl();
		// Nothing is sent when either part is missing.
		if (url == null || params == null) {
			return ResultCode.URL_ERROR;
		}
		HttpRequestBase request;
		if (getMethod() == HttpMethod.GET) {
			request = new HttpGet(url + (url.getQuery() == null ? "?" : "&") + params);
		} else {
			StringEntity entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/x-www-form-urlencoded");
			HttpPost post = new HttpPost(url.toString());
			post.setEntity(entity);
			request = post;
		}
		if (requiresSession()) {
			// The header value is whatever buildCookie returns.
			request.setHeader("Cookie", buildCookie());
		}
		try {
			HttpResponse response = HttpClientHolder.getClient().execute(request);
			if (response.getStatusLine().getStatusCode() != 200) {
				// The body is read to its end so the connection goes back to the client before the
				// error is returned.
				EntityUtils.consume(response.getEntity());
				return ResultCode.SERVER_ERROR;
			}
			// The subclass's ResultCode is returned as it is; a 200 answer is not judged here.
			return parseResponse(EntityUtils.toByteArray(response.getEntity()));
		} catch (IOException e) {
			e.printStackTrace();
			// Abort frees the connection that the failed exchange may still hold.
			request.abort();
			return ResultCode.NETWORK_ERROR;
		}
	}
}
