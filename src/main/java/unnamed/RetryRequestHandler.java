package unnamed;

import java.io.IOException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class RetryRequestHandler
  implements HttpRequestRetryHandler
{
  // Up to two retries; requests with a body are only retried when the server sent no response
  public boolean retryRequest(IOException exception, int executionCount, HttpContext context)
  {
    // The execution count starts at 1, so a request runs at most three times in total.
    if (executionCount > 2)
      return false;
    if ((exception instanceof NoHttpResponseException))
      return true;
    HttpRequest request = (HttpRequest)context.getAttribute("http.request");
    // Entity-enclosing requests are not repeated after other I/O errors because the body may
    // already have been sent.
    return !(request instanceof HttpEntityEnclosingRequest);
  }
}
