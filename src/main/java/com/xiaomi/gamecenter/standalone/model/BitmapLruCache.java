package com.xiaomi.gamecenter.standalone.model;

import android.graphics.Bitmap;

import android.support.v4.util.LruCache;

/**
 * An LRU memory cache of Bitmaps in which each entry's size is its byte count (row bytes times
 * height), so the maximum size passed in is a byte budget rather than an entry count. The untyped
 * LruCache callbacks cast their arguments and pass them on to the typed helpers.
 */
class BitmapLruCache extends LruCache {
  final MemoryCacheHolder holder;

  BitmapLruCache(MemoryCacheHolder holder, int maxSize) {
    super(maxSize);
    this.holder = holder;
  }

  protected int bitmapSize(String key, Bitmap value) {
    // For example, a bitmap 100 pixels high with 400 row bytes counts as 40,000.
    return value.getRowBytes() * value.getHeight();
  }

  protected void notifyRemoval(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
    super.entryRemoved(evicted, key, oldValue, newValue);
  }

  protected int sizeOf(String key, Bitmap value) {
    return bitmapSize(key, value);
  }

  /**
   * Untyped overrides from LruCache that cast and forward to the typed versions; keys must be
   * Strings and values Bitmaps.
   */
  @Override
  protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
    this.notifyRemoval(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
  }

  @Override
  protected int sizeOf(Object key, Object value) {
    return this.bitmapSize((String) key, (Bitmap) value);
  }
  
}
