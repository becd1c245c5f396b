/*
 * Describes one image by its URL and ties it to a shared in-memory bitmap cache and to a per-URL
 * file name used in disk cache directories. init must run before the other static methods, and
 * before any instance method that touches the cache, because it creates the shared cache holder
 * and the request registry. getOrCreate returns one request per URL, put and getBitmap store and
 * read the bitmap under that URL, and evict, clearMemoryCache and evictHalfMemory remove bitmaps.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Md5Utils;

import com.xiaomi.gamecenter.standalone.data.ImageLoader;

public class ImageRequest {

  /**
   * Registry keyed by URL, so repeated lookups share one request object.
   */
  private static ConcurrentHashMap<String, ImageRequest> requestCache; 
  
  private static MemoryCacheHolder cache;

  private BitmapProcessor processor;
  
  private ImageSpec options;

  private String url;
  
  private String fileName;
  
  private boolean processed = false;
  
  /**
   * The disk file name is the hex MD5 of the URL bytes; an empty URL leaves both url and fileName
   * null.
   */
  private ImageRequest(String url) {
    if (!TextUtils.isEmpty(url)) {
      this.url = url;
      fileName = Md5Utils.digestHex(this.url.getBytes());
    }
  }

  /**
   * The path is built by ApiRequest.buildUrl from the request URL.
   */
  public String getCachePath() {
    String urlPath = null;
    if (options == null) {
      urlPath = ApiRequest.buildUrl(null, url);
    } else {
      String paramString = options.toParamString();
      if (TextUtils.isEmpty(paramString)) {
        urlPath = ApiRequest.buildUrl(null, url);
      } else {
        ApiRequest.buildUrl(null, paramString);
        urlPath = ApiRequest.buildUrl(null, url);
      }
    }
    return urlPath;
  }

  /**
   * The bitmap is stored under the URL; the size argument is not used, because the cache measures
   * each bitmap itself.
   */
  public void put(Bitmap bitmap, long size) {
    if (bitmap == null) {
      return;
    }
    cache.cache.put(url, bitmap);
  }

  public void setProcessor(BitmapProcessor processor) {
    this.processor = processor;
  }

  public void setOptions(ImageSpec options) {
    this.options = options;
  }
  
  public static ImageRequest getOrCreate(String url) {
    if (TextUtils.isEmpty(url))
      return null;
    ImageRequest ir = requestCache.get(url);
    if (ir == null) {
      ir = new ImageRequest(url);
      requestCache.put(url, ir);
    }
    return ir;
  }

  public static void init(Context context) {
    if (cache == null) {
      cache = new MemoryCacheHolder(context);
    }

    if (requestCache == null) {
      requestCache = new ConcurrentHashMap<String, ImageRequest>();
    }

  }

  /**
   * The URL is also dropped from ImageLoader, even when it is empty.
   */
  public static void evict(String url) {
    if (!TextUtils.isEmpty(url))
      cache.cache.remove(url);
    ImageLoader.getInstance().removeByKey(url);
  }

  public static void clearMemoryCache() {
    cache.cache.evictAll();
  }

  /**
   * Removes the largest bitmaps first until at least half of the cached bytes are freed. Example:
   * entries of 6, 3 and 1 MB total 10 MB, so the target is 5 MB, and removing the 6 MB entry alone
   * reaches it.
   */
  public static void evictHalfMemory() {

    int reclaimed = 0;
    Set<Map.Entry<String, Bitmap>> entrySet = cache.cache.snapshot().entrySet();
    ArrayList<Map.Entry<String, Bitmap>> entryList = new ArrayList<Map.Entry<String, Bitmap>>(entrySet.size());
    int size = 0;
    // Iteration runs over a snapshot, so the removals below do not disturb it.
    for (Map.Entry<String, Bitmap> entry : entrySet) {
      size += entry.getValue().getRowBytes() * entry.getValue().getHeight();
      entryList.add(entry);
    }
    size = size >> 1;
    Collections.sort(entryList, new BitmapSizeComparator());
    Iterator<Map.Entry<String, Bitmap>> iterator = entryList.iterator();
    while (iterator.hasNext() && reclaimed < size) {
      Map.Entry<String, Bitmap> entry = iterator.next();
      reclaimed += entry.getValue().getRowBytes() * entry.getValue().getHeight();
      cache.cache.remove(entry.getKey());
      Log.e("LowMemory", "Evict Memory " + entry.getValue().getRowBytes() * entry.getValue().getHeight());
    }
    
  }

  /**
   * Checks for a file named by the URL digest inside the given directory; a request without a URL
   * is never cached.
   */
  public final boolean isCachedIn(File cacheDir) {
    if (!TextUtils.isEmpty(fileName)) {
      File cache = new File(cacheDir, fileName);
      return cache.exists();  
    }
    return false;
  }

  /**
   * Return cached image in memory. If the image is not cached in memory, then
   * this method return null.
   * 
   */
  public final Bitmap getBitmap() {
    return (Bitmap) cache.cache.get(url);
  }

  public final File getFileIn(File cacheDir) {
    if (!TextUtils.isEmpty(fileName)) {
      return new File(cacheDir, fileName);
    }
    return null;
  }

  public BitmapProcessor getProcessor() {
    return processor;
  }

  public boolean isProcessed() {
    return processed;
  }

  public final boolean isInMemory() {
    return cache.cache.get(url) != null;
  }

  @Override
  public boolean equals(Object o) {
    // Requests are equal by URL; one without a URL equals nothing, and its hash is 0.
    return (o != null && o instanceof ImageRequest && url != null) ? url.equals(((ImageRequest) o).url) : false;
  }

  @Override
  public int hashCode() {
    return url == null ? 0 : url.hashCode();
  }
  
}
