/*
 * Checks each response's entity encoding and swaps in a GzipEntityWrapper around gzip bodies, so
 * later readers of the entity go through the wrapper.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unpacks gzip answers by wrapping their entity.
 */
class ResponseInterceptor implements HttpResponseInterceptor {

	@Override
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		// A response with no entity, or an entity without a Content-Encoding header, is left
		// unchanged.
		Header encoding = entity == null ? null : entity.getContentEncoding();
		// Lowercasing and contains also match mixed-case values and values such as x-gzip.
		if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
			response.setEntity(new GzipEntityWrapper(entity));
		}
	}
}
