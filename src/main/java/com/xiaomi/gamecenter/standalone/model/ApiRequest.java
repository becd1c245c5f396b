/*
 * Builds, sends and reads one HTTP request. execute and download both go through send, which
 * builds the query (common parameters, the request's own parameters, then an optional signature)
 * and picks GET or POST. send runs the request on HttpClientHolder's client and copies a 200
 * answer into a DelegatingOutputStream. execute keeps the answer in memory and parses it as JSON.
 * For a cacheable request it also mirrors the answer into the app's cache directory and falls back
 * to that copy on a network error. Every setter only records a flag that the next execute or
 * download reads.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.GamecenterApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

import unnamed.HttpClientHolder;
import unnamed.Md5Utils;

/**
 * One request to the catalogue's JSON APIs, or one file download, over the shared HttpClientHolder
 * client. The parameters go in the query of a GET or the form body of a POST (the default).
 */
public class ApiRequest {
	// loadSaved, set with setAddCommonParams, has the UrlParams built for the request load the
	// common parameters (ContextUtils.loadParams; paramsKey, left null, is the key it is given).
	boolean loadSaved;
	String paramsKey;
	UrlParams urlParams;

	private String url;
	/**
	 * Maps parameter names to string values, and a value may be null; getCacheKey sorts the names.
	 */
	private HashMap params = new HashMap();
	private boolean useGet;
	private boolean signed;
	private boolean compressed;
	/**
	 * On by default; turning it off is the only setting that adds a header (Accept-Encoding:
	 * identity).
	 */
	private boolean useGzip = true;
	private boolean cacheable;
	private boolean downloadToFile;
	/**
	 * Null until an execute returns OK, and set back to null when parsing or caching fails.
	 */
	private JSONObject result;

	public ApiRequest(String url) {
		this.url = url;
	}

	/**
	 * A relative url is taken under base; an absolute one, or any url when base is null, is kept.
	 */
	public static String buildUrl(String base, String url) {
		if (base == null || url == null || url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		return base + url;
	}

	/**
	 * The MD5 (hex) of a query's name=value pairs, sorted as they are written, joined with "&".
	 */
	public static String sign(String query) {
		// For example, "b=2&a=1" is hashed as "a=1&b=2"; each whole pair is sorted as one string.
		String[] pairs = query.split("&");
		Arrays.sort(pairs);
		// getBytes() uses the platform's default charset.
		return Md5Utils.digestHex(TextUtils.join("&", pairs).getBytes());
	}

	public void addParam(String name, Object value) {
		// The value's toString() is stored, so numbers and booleans become text; a second call
		// with the same name replaces the first value.
		params.put(name, value == null ? null : value.toString());
	}

	public void setUseGet(boolean useGet) {
		this.useGet = useGet;
	}

	/**
	 * A signed request also sends "sign", the sign() of all its other parameters.
	 */
	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	/**
	 * A compressed request sends its POST body gzipped (Content-Encoding: gzip).
	 */
	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	/**
	 * With gzip off, the answer is asked for unencoded.
	 */
	public void setUseGzip(boolean useGzip) {
		this.useGzip = useGzip;
	}

	/**
	 * A cacheable request saves each answer it gets, and gives the saved one back when the server
	 * can't be reached.
	 */
	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	public void setCacheEnabled(boolean cacheable) {
		setCacheable(cacheable);
	}

	public void setAddCommonParams(boolean add) {
		loadSaved = add;
	}

	public void setAppendCommonParams(boolean add) {
		setAddCommonParams(add);
	}

	/**
	 * With this set, download writes straight into the file; otherwise the file is written once
	 * the whole answer has arrived.
	 */
	public void setDownloadToFile(boolean downloadToFile) {
		this.downloadToFile = downloadToFile;
	}

	/**
	 * Sends the request; on OK getResult holds the JSON object answered.
	 */
	public ResultCode execute() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The answer always goes to memory first here, whatever setDownloadToFile says.
		ResultCode code = send(new ResettableByteStream(bytes));
		// The file name is "api_" plus the MD5 of the url and the sorted parameters, so identical
		// requests share one saved answer.
		File saved = cacheable ? new File(GamecenterApp.getAppContext().getCacheDir(), "api_" + getCacheKey()) : null;
		try {
			// Only NETWORK_ERROR falls back to the saved answer; a server or url error does not,
			// and without a saved file the error stands.
			if (saved != null && code == ResultCode.NETWORK_ERROR && saved.exists()) {
				copy(new FileInputStream(saved), bytes);
				code = ResultCode.OK;
			}
			if (code == ResultCode.OK) {
				// Text that is not a JSON object throws here and ends as RESULT_ERROR, and nothing
				// is cached in that case.
				result = new JSONObject(bytes.toString("UTF-8"));
				if (saved != null) {
					// The cache is rewritten after every OK parse, including when the answer
					// itself came from the cache.
					copy(new ByteArrayInputStream(bytes.toByteArray()), new FileOutputStream(saved));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
			// A failure while writing the cache also lands here, turning an answer that parsed
			// into RESULT_ERROR.
			code = ResultCode.RESULT_ERROR;
		}
		return code;
	}

	public JSONObject getResult() {
		return result;
	}

	public JSONObject getJson() {
		return result;
	}

	/**
	 * Downloads the answer into file; a failed download leaves no file.
	 */
	public void download(File file) throws FileNotFoundException {
		if (downloadToFile) {
			// The file is deleted on any result but OK.
			if (send(new ResettableFileOutputStream(file)) != ResultCode.OK) {
				file.delete();
			}
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The file is opened only after an OK answer, so on failure an existing file with this
		// name is left untouched.
		if (send(new ResettableByteStream(bytes)) == ResultCode.OK) {
			// A FileNotFoundException from opening the file goes to the caller.
			FileOutputStream out = new FileOutputStream(file);
			try {
				copy(new ByteArrayInputStream(bytes.toByteArray()), out);
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
			}
		}
	}

	// The caller's parameters only, sorted, so a saved answer outlives the common parameters'
	// changing values.
	private String getCacheKey() {
		StringBuilder sb = new StringBuilder(url);
		Object[] names = params.keySet().toArray();
		Arrays.sort(names);
		for (Object name : names) {
			sb.append('&').append(name).append('=').append(params.get(name));
		}
		return Md5Utils.digestHex(sb.toString().getBytes());
	}

	// The common parameters (when loadSaved), then the request's own, then "sign" (when signed);
	// null when there are none.
	private String buildQuery() {
		UrlParams query = new UrlParams(this);
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			query.put((String) entry.getKey(), (String) entry.getValue());
		}
		// With no parameters at all, send makes a plain GET of url.
		if (query.isEmpty()) {
			return null;
		}
		if (signed) {
			// The signature is taken over the whole query built so far, common parameters
			// included, and is added last so it does not cover itself.
			query.put("sign", sign(query.toString()));
		}
		return query.toString();
	}

	/**
	 * Writes the answer's body into out and closes it; on any failure finish() drops what was
	 * written. A request with no parameters at all is sent as a GET.
	 */
	private ResultCode send(DelegatingOutputStream out) {
		ResultCode code = ResultCode.NETWORK_ERROR;
		HttpRequestBase request;
		try {
			String query = buildQuery();
			if (useGet || query == null) {
				request = new HttpGet(query == null ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query);
			} else {
				byte[] body = query.getBytes("UTF-8");
				// The form body is UTF-8 text and is gzipped first when setCompressed is on.
				ByteArrayEntity entity = new ByteArrayEntity(compressed ? gzip(body) : body);
				entity.setContentType("application/x-www-form-urlencoded");
				if (compressed) {
					entity.setContentEncoding("gzip");
				}
				HttpPost post = new HttpPost(url);
				post.setEntity(entity);
				request = post;
			}
			if (!useGzip) {
				request.setHeader("Accept-Encoding", "identity");
			}
		} catch (Exception e) {
			e.printStackTrace();
			out.finish();
			close(out);
			return ResultCode.URL_ERROR;
		}
		try {
			HttpResponse response = HttpClientHolder.getClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				// code becomes OK only after the whole body is copied, so a body cut off by an
				// IOException stays NETWORK_ERROR.
				copy(response.getEntity().getContent(), out);
				code = ResultCode.OK;
			} else {
				code = ResultCode.SERVER_ERROR;
				if (response.getEntity() != null) {
					// Reading the error body to its end releases the connection back to the shared
					// client.
					response.getEntity().consumeContent();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// code keeps its initial NETWORK_ERROR, and abort drops the connection.
			request.abort();
		}
		if (code != ResultCode.OK) {
			out.finish();
		}
		// Runs on every path after the request was built; copy may have closed out already.
		close(out);
		return code;
	}

	/**
	 * Copies in to out, then closes both.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int n;
			// Stops when read reports the end of the stream (-1).
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	private static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream out = new GZIPOutputStream(bytes);
		out.write(data);
		// Closing writes the gzip trailer, so it has to happen before toByteArray.
		out.close();
		return bytes.toByteArray();
	}

	/**
	 * Close failures are only logged.
	 */
	private static void close(OutputStream out) {
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
