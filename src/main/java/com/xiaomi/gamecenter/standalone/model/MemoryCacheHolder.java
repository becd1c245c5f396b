/*
 * Owns the shared bitmap cache, sized to 30% of the maximum heap in bytes.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.Context;

import android.support.v4.util.LruCache;

class MemoryCacheHolder {

  LruCache cache;

  MemoryCacheHolder(Context context) {
    // A 256 MB heap gives about 77 MB.
    int maxMemory = Math.round(0.3f * Runtime.getRuntime().maxMemory());
    cache = new BitmapLruCache(this, maxMemory);
  }

}
