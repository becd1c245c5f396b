/*
 * A named request parameter with public key, value, cache flag and priority fields. Instances come
 * only from withName, and getExtra returns the empty string in place of null.
 */
package com.xiaomi.gamecenter.standalone.model;

public class RequestParams {

  public String key = "";

  public String value = "";

  public boolean cacheable = false;

  public int priority = 0;

  public String name = "";

  private String extra = "";

  private RequestParams() {}

  public static RequestParams withName(String name) {
    RequestParams ret = new RequestParams();
    ret.name = name;
    return ret;
  }

  public String getExtra() {
    return extra == null ? "" : extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

}
