package com.xiaomi.miui.pushads.sdk;

import unnamed.PushMessage;

/**
 * Stand-in for the push-ads SDK's ad message (com.xiaomi.miui.pushads.sdk.j), as GamecenterApp
 * reads it. m.deliver fills the picture path before the app sees the message.
 */
public class j implements PushMessage {
    /** action URL */
    public String a;
    /** picture URL; non-empty means a big-picture notification */
    public String b;
    /** ticker */
    public String c;
    /** title */
    public String d;
    /** text */
    public String e;
    /** type, such as "web" */
    public String f;
    /** ad id */
    public long h;
    String imagePath;

    /** Path of the downloaded picture, null when there is none. */
    public String a() {
        return imagePath;
    }
}
