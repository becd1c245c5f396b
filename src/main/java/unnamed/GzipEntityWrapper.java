/*
 * Wraps an HTTP entity so that reading its content decompresses gzip data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipEntityWrapper extends HttpEntityWrapper
{
  public GzipEntityWrapper(HttpEntity entity)
  {
    super(entity);
  }

  @Override
  public InputStream getContent()
    throws IOException
  {
    // Each call wraps a new content stream; the GZIPInputStream constructor reads the header, so a
    // non-gzip body throws IOException here.
    return new GZIPInputStream(this.wrappedEntity.getContent());
  }

  @Override
  public long getContentLength()
  {
    // The decompressed size is not known in advance, and -1 marks the length as unknown.
    return -1L;
  }
}
