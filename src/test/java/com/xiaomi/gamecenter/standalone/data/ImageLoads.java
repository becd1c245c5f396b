package com.xiaomi.gamecenter.standalone.data;

/**
 * Whether the image loader has finished every picture asked of it. A test that shows lists of icons
 * waits for this before it ends: the next test's host frees the graphics a late load would draw with.
 */
public final class ImageLoads {
    private ImageLoads() {
    }

    public static boolean done() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader == null) {
            return true;
        }
        synchronized (loader.requestedSet) {
            return loader.requestedSet.isEmpty();
        }
    }
}
