package com.xiaomi.gamecenter.standalone.model;

import android.content.Context;

import unnamed.MemoryCache;

class MemoryCacheHolder {

  MemoryCache cache;

  MemoryCacheHolder(Context context) {
    // The budget is 30% of the maximum heap in bytes; for example, a 64 MB heap gives about 19.2
    // MB.
    int maxMemory = Math.round(0.3f * Runtime.getRuntime().maxMemory());
    cache = new BitmapLruCache(this, maxMemory);
  }

}
