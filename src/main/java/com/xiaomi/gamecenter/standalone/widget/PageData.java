/*
 * Carries one page request or result between the fragment's handlers.
 */
package com.xiaomi.gamecenter.standalone.widget;

public class PageData {
    public String key;
    public int page;
    public String extra;
    public boolean finished = false;
}
