package com.xiaomi.gamecenter.standalone.widget;

/**
 * Report values of a game row or action button; each caller fills the names it reports under.
 */
public class RecommendData {

    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;

    public String from;
    public String fromId;
    public String label;
    public String page;
    public String position;
    public String channel;
    public String pageName;
    public String pageId;
    public String source;
    public String categoryType;
    public String categoryId;
    public String location;
}
