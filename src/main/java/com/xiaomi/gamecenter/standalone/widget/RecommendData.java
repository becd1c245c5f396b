package com.xiaomi.gamecenter.standalone.widget;

/**
 * Plain holder of five string values.
 */
public class RecommendData {

    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
}
